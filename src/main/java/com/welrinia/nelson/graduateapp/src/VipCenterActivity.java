/*
 * Shows VIP membership plans and places orders for them. onCreate reads the requested plan, option
 * and coupon ids from the intent, binds views and listeners, starts the network requests and
 * registers the WeChat API. The selection state (vipId, vipExtraId, selectedExtra, couponId,
 * payType) lives in package-visible fields that companion listener and callback classes in this
 * package can reach, along with the non-private methods setupBanner, selectDefaultShop,
 * updateShopViews, submitOrder, selectCoupon and sendWeChatPay. submitOrder stores the user data
 * in OrderManager and then creates a balance order or a WeChat order. sendWeChatPay reads the
 * order back from OrderManager, so an order must be stored there first.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.CarouselBean;
import com.welrinia.nelson.graduateapp.bean.CouponBean;
import com.welrinia.nelson.graduateapp.bean.OrderData;
import com.welrinia.nelson.graduateapp.bean.ShopBean;
import com.welrinia.nelson.graduateapp.bean.ShopExtarBean;
import com.dorvavan.ui.widget.RoundImageView;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.OrderManager;
import com.welrinia.nelson.graduateapp.manager.UserDataManager;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.welrinia.nelson.graduateapp.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VipCenterActivity extends BaseActivity {
    final String TAG = "VipCenterActivity";

    Context context;

    /**
     * There is one marker per plan button, and updateShopViews makes visible only the marker of
     * the plan whose id equals vipId.
     */
    private ImageView tabMarker1, tabMarker2, tabMarker3, tabMarker4;
    /**
     * These mark which of the selected plan's first two options matches vipExtraId.
     */
    private ImageView payMarker1, payMarker2;
    private Button shopButton1, shopButton2, shopButton3, shopButton4;
    private Button payButton1, payButton2;
    private Banner banner;
    private TextView descText;
    private RelativeLayout rechargeLayout, helpLayout, couponLayout;
    ImageView levelIcon1, levelIcon2;
    private TextView priceText;
    TextView couponText;
    /**
     * Plans are kept in display order: index 0 to 3 label shopButton1 to shopButton4, and entries
     * past the fourth get no button.
     */
    List<ShopBean> shopList;

    /**
     * readIntent replaces the initial values of vipId, vipExtraId and couponId before they are
     * used. From then on -1 means "nothing chosen", the value selectDefaultShop and selectCoupon
     * test for and reset to.
     */
    int vipId = AppConstants.invalidTokenCode;

    /**
     * This is the id of the chosen option within the chosen plan's extra list. It is sent with
     * both order types and with the coupon request.
     */
    int vipExtraId = AppConstants.invalidTokenCode;
    /**
     * selectDefaultShop sets this to the option matching vipExtraId, or to the plan's first option
     * when no id matches.
     */
    ShopExtarBean selectedExtra;

    /**
     * This coupon id is sent with both order types and is -1 when no coupon applies.
     */
    int couponId = AppConstants.invalidTokenCode;
    /**
     * The list is created in readIntent and emptied by loadCoupons before each request is sent.
     */
    List<CouponBean> coupons;

    private IWXAPI wxApi;

    int defaultPayType = AppConstants.invalidTokenCode;
    /**
     * submitOrder uses this to pick the order path: stateIdle creates a balance order and
     * stateLoading a WeChat order. It starts as stateLoading, and any other value creates no
     * order.
     */
    int payType = AppConstants.stateLoading;

    /**
     * setupBanner hides the banner while this is null or empty.
     */
    List<CarouselBean> carouselList = null;

    /**
     * readIntent runs first because it creates coupons, which loadCoupons clears, and sets the ids
     * that selectDefaultShop reads. initViews binds the views that setupBanner and updateShopViews
     * write to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);

        context = this;
        shopList = new ArrayList<>();

        readIntent();
        initViews();

        loadCarousel();

        loadShops();

        // wxApi is assigned only here, so sendWeChatPay relies on onCreate having finished.
        registerWeChat();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Coupons are fetched again on each start only while couponId is positive. For example, a
     * coupon_id of 12 from the intent triggers the fetch, while -1 does not.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (couponId > 0) {
            loadCoupons();
        }
    }

    //    优惠券列表，请求服务器
    private void loadCoupons() {
        // Without a network only a toast is shown, and coupons keeps its previous contents.
        // Otherwise the list is emptied and the request is sent with the constant 3 and the
        // current vipExtraId. updateShopViews calls this at its end, after the option has been
        // chosen.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.no_connection);
            return;
        }
        coupons.clear();
        ApiRequests.fetchUserCoupons(3, vipExtraId, new ProgressObserver(new VipCenterPayCallback(this), context));
    }

    //    获取轮播列表，请求服务器
    private void loadCarousel() {
        // Without a network only a toast is shown. Otherwise ApiRequests.fetchPayList is sent with
        // ShopListCallback wrapped in a ProgressObserver.
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.no_connection);
            return;
        }

        ApiRequests.fetchPayList(new ProgressObserver(new ShopListCallback(this), context, true));
    }

    /**
     * Adapts the Banner library to the app: each slide is a RoundImageView, and its image loads
     * through the app's ImageLoader with mp_img_default shown on error.
     */
    public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoader.getInstance().loadImageWithError(context, path, imageView, R.drawable.mp_img_default);
        }

        @Override
        public ImageView createImageView(Context context) {
            return new RoundImageView(context);
        }
    }

    /**
     * Fills and starts the banner from carouselList, or hides it when the list is null or empty.
     */
    final void setupBanner() {
        if (carouselList != null && carouselList.size() > 0) {
            banner.setVisibility(View.VISIBLE);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;

            // This cast requires the banner's layout params to be LinearLayout.LayoutParams, which
            // means its parent must be a LinearLayout.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // The height is half the screen width minus 50 px. For a screen 1080 px wide this
            // gives 540 - 50 = 490 px.
            linearParams.height = screenWidth / 2 - 50;
            banner.setLayoutParams(linearParams);

            List images = new ArrayList();
            List<String> titles = new ArrayList<>();

            // Null entries and entries missing an image URL or a title are skipped. Each kept
            // image adds an empty title, so the images and titles lists stay the same length.
            for (int i = 0; i < carouselList.size(); i++) {
                CarouselBean carousel = carouselList.get(i);
                if (carousel == null) {
                    continue;
                }

                String imgUrl = carousel.getImg_url();
                String title = carousel.getTitle();

                if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(title)) {
                    continue;
                }

                images.add(imgUrl);
                titles.add("");
            }

            // Auto-play and swiping depend on carouselList.size() before any filtering, not on how
            // many images were kept.
            if (carouselList.size() > 1) {
                banner.isAutoPlay(true);
                banner.setViewPagerIsScroll(true);
            } else {
                banner.isAutoPlay(false);
                banner.setViewPagerIsScroll(false);
            }

            banner.setBannerStyle(1);
            banner.setImageLoader(new BannerImageLoader());
            banner.setImages(images);
            banner.setBannerTitles(titles);
            banner.setOnBannerListener(new CarouselBannerClickListener(this));
            // While auto-play is on, slides change every 5000 ms.
            banner.setDelayTime(5000);
            banner.setIndicatorGravity(7);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * vip_id and coupon_id default to -1. vip_extra_id arrives as a String: when it is missing or
     * "", the id becomes -1, and otherwise it is parsed as an integer.
     */
    private void readIntent() {
        Intent intent = getIntent();
        vipId = intent.getIntExtra("vip_id", -1);

        String extra_id = intent.getStringExtra("vip_extra_id");
        if (extra_id != null && !"".equals(extra_id)) {
            // Integer.valueOf throws NumberFormatException for non-numeric text such as "12a", and
            // the result is unboxed into the int field.
            vipExtraId = Integer.valueOf(extra_id);
        } else {
            vipExtraId = -1;
        }

        couponId = intent.getIntExtra("coupon_id", -1);
        coupons = new ArrayList<>();
    }

    /**
     * Binds the views and attaches click handlers. The four plan buttons and the two option
     * buttons share buyClickListener, and the four feature layouts share layoutClickListener.
     */
    private void initViews() {
        setToolbarTitle("我的会员");

        banner = (Banner) findViewById(R.id.banner_images);
        descText = (TextView) findViewById(R.id.txtVipLevel);

        shopButton1 = (Button) findViewById(R.id.btnLevelHot);
        shopButton2 = (Button) findViewById(R.id.btnLevelPopular);
        shopButton3 = (Button) findViewById(R.id.btnLevelMax);
        shopButton4 = (Button) findViewById(R.id.btnLevelVVip);
        payButton1 = (Button) findViewById(R.id.btnBuyNormal);
        payButton2 = (Button) findViewById(R.id.btnBuyVip);

        tabMarker1 = (ImageView) findViewById(R.id.tabMarker1);
        tabMarker2 = (ImageView) findViewById(R.id.tabMarker2);
        tabMarker3 = (ImageView) findViewById(R.id.tabMarker3);
        tabMarker4 = (ImageView) findViewById(R.id.tabMarker4);
        payMarker1 = (ImageView) findViewById(R.id.paySelect1);
        payMarker2 = (ImageView) findViewById(R.id.paySelect2);

        priceText = (TextView) findViewById(R.id.txtVipPrice);

        // These listener fields are set by field initializers during construction, so they already
        // exist when onCreate calls initViews.
        shopButton1.setOnClickListener(buyClickListener);
        shopButton2.setOnClickListener(buyClickListener);
        shopButton3.setOnClickListener(buyClickListener);
        shopButton4.setOnClickListener(buyClickListener);
        payButton1.setOnClickListener(buyClickListener);
        payButton2.setOnClickListener(buyClickListener);

        RelativeLayout vipGiftLayout = (RelativeLayout) findViewById(R.id.vipGiftLayout);
        vipGiftLayout.setOnClickListener(new VipPurchaseClickListener(this));

        RelativeLayout featureLayout1 = (RelativeLayout) findViewById(R.id.featureLayout1);
        RelativeLayout featureLayout2 = (RelativeLayout) findViewById(R.id.featureLayout2);
        RelativeLayout featureLayout3 = (RelativeLayout) findViewById(R.id.featureLayout3);
        RelativeLayout featureLayout4 = (RelativeLayout) findViewById(R.id.featureLayout4);

        featureLayout1.setOnClickListener(layoutClickListener);
        featureLayout2.setOnClickListener(layoutClickListener);
        featureLayout3.setOnClickListener(layoutClickListener);
        featureLayout4.setOnClickListener(layoutClickListener);

        rechargeLayout = (RelativeLayout) findViewById(R.id.rechargeLayout);
        rechargeLayout.setOnClickListener(new VipTabClickListener(this));

        helpLayout = (RelativeLayout) findViewById(R.id.helpLayout);
        helpLayout.setOnClickListener(new VipCenterTabClickListener(this));

        levelIcon1 = (ImageView) findViewById(R.id.levelIcon1);
        levelIcon1.setBackgroundResource(R.drawable.ic_vip_hot);

        levelIcon2 = (ImageView) findViewById(R.id.levelIcon2);
        levelIcon2.setBackgroundResource(R.drawable.ic_vip_vvip);

        couponText = (TextView) findViewById(R.id.txtCouponTitle);
        couponLayout = (RelativeLayout) findViewById(R.id.couponLayout);
        couponLayout.setOnClickListener(new VipPurchaseClickListener2(this));
    }

    private void registerWeChat() {
        // The API object is created without an app id and then registered with
        // AppConstants.wxAppId.
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(AppConstants.wxAppId);
    }

    /**
     * Returns silently when OrderManager holds no order. Otherwise each order field is copied
     * unchanged into a PayReq, which is sent through wxApi.
     */
    final void sendWeChatPay() {
        OrderData order = OrderManager.getInstance().getOrderData();
        if (order == null) {
            return;
        }

        PayReq request = new PayReq();
        request.appId = order.getAppid();
        request.partnerId = order.getPartnerid();
        request.prepayId = order.getPrepayid();
        request.packageValue = order.getPackageStr();
        request.nonceStr = order.getNoncestr();
        request.timeStamp = order.getTimestamp();
        request.sign = order.getSign();
        wxApi.sendReq(request);
    }

    View.OnClickListener layoutClickListener = new VipCenterClickListener(this);

    View.OnClickListener buyClickListener = new VipCenterClickListener2(this);

    Handler handler = new VipPayHandler(this);

    /**
     * Settles vipId, vipExtraId and selectedExtra from shopList. With vipId -1, the first plan
     * whose is_default is 1 is taken, or else the first plan. A known vipId is looked up with
     * findShop. For the option, with vipExtraId -1, the first option whose is_default is 1 is
     * taken, or else the first option; a known vipExtraId goes through findExtra.
     */
    final void selectDefaultShop() {
        if (shopList == null) {
            return;
        }
        ShopBean defaultShop = null;

        if (-1 == vipId) {
            for (int i = 0; i < shopList.size(); i++) {
                if (shopList.get(i).getIs_default() == 1) {
                    defaultShop = shopList.get(i);
                    vipId = shopList.get(i).getId();
                    break;
                }
            }

            if (-1 == vipId) {
                // No plan is marked default here, so the first plan is used. This requires
                // shopList to have at least one entry.
                vipId = shopList.get(0).getId();
                defaultShop = shopList.get(0);
            }
        } else {
            defaultShop = findShop(vipId);
            if (defaultShop == null) {
                // The requested plan is not in the list, for example vipId 7 with plan ids 1, 2
                // and 3. Both ids are reset to -1 and the method runs once more, taking the -1
                // branch, which does not recurse again.
                vipId = -1;
                vipExtraId = -1;
                selectDefaultShop();
                return;
            }
        }

        if (-1 == vipExtraId) {
            List<ShopExtarBean> list = defaultShop.getExtraList();
            if (list != null && list.size() > 0) {
                for (int k = 0; k < list.size(); k++) {
                    ShopExtarBean bean = list.get(k);
                    if (bean != null && bean.getIs_default() == 1) {
                        vipExtraId = bean.getVip_extra_id();
                        selectedExtra = bean;
                        break;
                    }
                }
            }

            if (-1 == vipExtraId) {
                // No option is marked default, so the first one is used. This requires the plan's
                // extra list to be non-null and non-empty.
                vipExtraId = list.get(0).getVip_extra_id();
                selectedExtra = list.get(0);
            }
        } else {
            selectedExtra = findExtra(defaultShop, vipExtraId);
        }
    }

    /**
     * Labels up to four plan buttons and highlights the plan whose id equals vipId, showing its
     * description. From that plan's options it highlights the one matching vipExtraId and labels
     * the option buttons. It then reloads coupons and sets the price text.
     */
    final void updateShopViews() {
        if (shopList == null) {
            return;
        }

        int size = shopList.size();
        if (size < 1) {
            return;
        }

        ShopBean shop1 = shopList.get(0);
        if (shop1 != null) {
            shopButton1.setText(shop1.getTitle());
        }

        ShopBean shop2 = null;
        if (size >= 2) {
            shop2 = shopList.get(1);
            if (shop2 != null) {
                shopButton2.setText(shop2.getTitle());
            }
        }

        ShopBean shop3 = null;
        if (size >= 3) {
            shop3 = shopList.get(2);
            if (shop3 != null) {
                shopButton3.setText(shop3.getTitle());
            }
        }

        if (shop1 != null && shop2 != null && shop3 != null) {
            shopButton1.setText(shop1.getTitle());
            shopButton2.setText(shop2.getTitle());
            shopButton3.setText(shop3.getTitle());
        }

        ShopBean shop4 = null;
        if (size >= 4) {
            shop4 = shopList.get(3);
            if (shop4 != null) {
                shopButton4.setText(shop4.getTitle());
            }
        } else {
            RelativeLayout extraShopLayout = (RelativeLayout) findViewById(R.id.extraShopLayout);
            // The fourth plan's layout is hidden when there are fewer than four plans, and nothing
            // in this class makes it visible again.
            extraShopLayout.setVisibility(View.GONE);
        }

        // extraList stays null unless vipId matches one of the first four shops, and it is
        // checked before use below.
        List<ShopExtarBean> extraList = null;
        // The selected plan's button gets tomato text and a yellow background, and every other
        // button gets gray text and a gray outline. The matching branch also picks whose extra
        // list drives the option buttons below.
        if (vipId == shop1.getId()) {
            tabMarker1.setVisibility(View.VISIBLE);
            tabMarker2.setVisibility(View.GONE);
            tabMarker3.setVisibility(View.GONE);
            tabMarker4.setVisibility(View.GONE);

            shopButton1.setTextColor(getResources().getColor(R.color.colorTomato));
            shopButton2.setTextColor(getResources().getColor(R.color.colorGrayText));
            shopButton3.setTextColor(getResources().getColor(R.color.colorGrayText));
            shopButton4.setTextColor(getResources().getColor(R.color.colorGrayText));

            shopButton1.setBackgroundResource(R.drawable.image_button_yellowbg);
            shopButton2.setBackgroundResource(R.drawable.image_button_grayline);
            shopButton3.setBackgroundResource(R.drawable.image_button_grayline);
            shopButton4.setBackgroundResource(R.drawable.image_button_grayline);

            descText.setText(shop1.getDesc());

            extraList = shop1.getExtraList();
        } else if (size > 1 && shop2 != null && vipId == shop2.getId()) {
            tabMarker1.setVisibility(View.GONE);
            tabMarker2.setVisibility(View.VISIBLE);
            tabMarker3.setVisibility(View.GONE);
            tabMarker4.setVisibility(View.GONE);

            shopButton1.setTextColor(getResources().getColor(R.color.colorGrayText));
            shopButton2.setTextColor(getResources().getColor(R.color.colorTomato));
            shopButton3.setTextColor(getResources().getColor(R.color.colorGrayText));
            shopButton4.setTextColor(getResources().getColor(R.color.colorGrayText));

            shopButton1.setBackgroundResource(R.drawable.image_button_grayline);
            shopButton2.setBackgroundResource(R.drawable.image_button_yellowbg);
            shopButton3.setBackgroundResource(R.drawable.image_button_grayline);
            shopButton4.setBackgroundResource(R.drawable.image_button_grayline);

            descText.setText(shop2.getDesc());

            extraList = shop2.getExtraList();
        } else if (size > 2 && shop3 != null && vipId == shop3.getId()) {
            tabMarker1.setVisibility(View.GONE);
            tabMarker2.setVisibility(View.GONE);
            tabMarker3.setVisibility(View.VISIBLE);
            tabMarker4.setVisibility(View.GONE);

            shopButton1.setTextColor(getResources().getColor(R.color.colorGrayText));
            shopButton2.setTextColor(getResources().getColor(R.color.colorGrayText));
            shopButton3.setTextColor(getResources().getColor(R.color.colorTomato));
            shopButton4.setTextColor(getResources().getColor(R.color.colorGrayText));

            shopButton1.setBackgroundResource(R.drawable.image_button_grayline);
            shopButton2.setBackgroundResource(R.drawable.image_button_grayline);
            shopButton3.setBackgroundResource(R.drawable.image_button_yellowbg);
            shopButton4.setBackgroundResource(R.drawable.image_button_grayline);

            descText.setText(shop3.getDesc());

            extraList = shop3.getExtraList();
        } else if (size > 3 && shop4 != null && vipId == shop4.getId()) {
            tabMarker1.setVisibility(View.GONE);
            tabMarker2.setVisibility(View.GONE);
            tabMarker3.setVisibility(View.GONE);
            tabMarker4.setVisibility(View.VISIBLE);

            shopButton1.setTextColor(getResources().getColor(R.color.colorGrayText));
            shopButton2.setTextColor(getResources().getColor(R.color.colorGrayText));
            shopButton3.setTextColor(getResources().getColor(R.color.colorGrayText));
            shopButton4.setTextColor(getResources().getColor(R.color.colorTomato));

            shopButton1.setBackgroundResource(R.drawable.image_button_grayline);
            shopButton2.setBackgroundResource(R.drawable.image_button_grayline);
            shopButton3.setBackgroundResource(R.drawable.image_button_grayline);
            shopButton4.setBackgroundResource(R.drawable.image_button_yellowbg);

            descText.setText(shop4.getDesc());

            extraList = shop4.getExtraList();
        }

        int resId;
        // The price string depends only on vipId: 1 gives text_vip_price_120, 2 gives
        // text_vip_price_360, 3 gives text_vip_price_180, and any other id gives
        // text_vip_price_300.
        if (vipId == 2) {
            resId = R.string.text_vip_price_360;
        } else if (vipId == 1) {
            resId = R.string.text_vip_price_120;
        } else if (vipId == 3) {
            resId = R.string.text_vip_price_180;
        } else {
            resId = R.string.text_vip_price_300;
        }

        // setBackgroundResource can apply the drawable's own padding, so the padding is cleared
        // after the backgrounds change.
        shopButton1.setPadding(0, 0, 0, 0);
        shopButton2.setPadding(0, 0, 0, 0);
        shopButton3.setPadding(0, 0, 0, 0);
        shopButton4.setPadding(0, 0, 0, 0);

        // Only the first two options can be highlighted. If vipExtraId matches neither, the option
        // markers, colors and give info stay as they were.
        if (extraList != null && extraList.size() > 0 && vipExtraId == extraList.get(0).getVip_extra_id()) {
            showGiveInfo(extraList.get(0));

            payMarker1.setVisibility(View.VISIBLE);
            payMarker2.setVisibility(View.GONE);

            payButton1.setTextColor(getResources().getColor(R.color.colorTomato));
            payButton2.setTextColor(getResources().getColor(R.color.colorGrayText));
            payButton1.setBackgroundResource(R.drawable.image_button_yellowbg);
            payButton2.setBackgroundResource(R.drawable.image_button_grayline);
        } else if (extraList != null && extraList.size() >= 2 && vipExtraId == extraList.get(1).getVip_extra_id()) {
            showGiveInfo(extraList.get(1));

            payMarker1.setVisibility(View.GONE);
            payMarker2.setVisibility(View.VISIBLE);

            payButton1.setTextColor(getResources().getColor(R.color.colorGrayText));
            payButton2.setTextColor(getResources().getColor(R.color.colorTomato));
            payButton1.setBackgroundResource(R.drawable.image_button_grayline);
            payButton2.setBackgroundResource(R.drawable.image_button_yellowbg);
        }

        if (extraList != null) {
            int vipSize = extraList.size();
            if (vipSize < 1) {
                // An empty option list returns here, so the coupons are not reloaded and the price
                // text is not updated.
                return;
            }

            ShopExtarBean e1 = extraList.get(0);
            if (e1 != null) {
                payButton1.setText(e1.getPay_desc());
            }

            if (vipSize >= 2) {
                ShopExtarBean e2 = extraList.get(1);
                if (e2 != null) {
                    payButton2.setText(e2.getPay_desc());
                }
            }

            // Coupons are fetched for every plan that has options, so they follow the newly chosen
            // vipExtraId.
            loadCoupons();
        }

        priceText.setText(resId);
    }

    /**
     * This is a linear search by id and returns null when no plan matches, which selectDefaultShop
     * treats as a cue to choose again.
     */
    final ShopBean findShop(int shopId) {
        for (ShopBean shop : shopList) {
            if (shop.getId() == shopId) {
                return shop;
            }
        }
        return null;
    }

    /**
     * Without a network only a toast is shown. Otherwise ApiRequests.fetchCarousels is sent with
     * AppConstants.playbackSpeedSlow and CarouselLoadCallback.
     */
    private void loadShops() {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this, R.string.no_connection);
            return;
        }

        ApiRequests.fetchCarousels(AppConstants.playbackSpeedSlow, new ProgressObserver(new CarouselLoadCallback(this), this));
    }

    /**
     * Sends nothing when there is no network or when the stored uid is negative; each case shows
     * its own toast.
     */
    private void createWeChatOrder(int bookId, int extendId) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.no_connection);
            return;
        }

        if (UserDataManager.getInstance().getUid() < 0) {
            ToastUtils.showToast(context, "用户id不正确，请重新登录！");
            return;
        }

        // The current couponId goes with the request and is -1 when no coupon was chosen.
        ApiRequests.createVipOrder(bookId, extendId, couponId,
                new ProgressObserver(new VipCenterPayResultCallback(this), context, true));
    }

    /**
     * The vipId and vipExtraId parameters hide the fields of the same names, so the values passed
     * in are what reach the order request. OrderManager is updated even when payType matches
     * neither path and no order is created.
     */
    final void submitOrder(int vipId, int vipExtraId, String userId, String payUrl, String returnUrl, String token) {
        OrderManager.getInstance().setUserId(userId);
        OrderManager.getInstance().setToken(token);
        OrderManager.getInstance().setPayUrl(payUrl);
        OrderManager.getInstance().setReturnUrl(returnUrl);

        if (payType == AppConstants.stateIdle) {
            createBalanceOrder(vipId, vipExtraId);
        } else if (payType == AppConstants.stateLoading) {
            createWeChatOrder(vipId, vipExtraId);
        }
    }

    /**
     * The discount line is hidden first and shown again only for a real coupon. A null entry or an
     * out-of-range index sets couponId to -1 and shows coupon_none; for example, index 2 with two
     * coupons gives "none". The index must not be negative.
     */
    final void selectCoupon(int index) {
        TextView couponDiscountText = (TextView) findViewById(R.id.txtCouponDiscount);
        couponDiscountText.setVisibility(View.GONE);

        if (coupons != null && coupons.size() > index) {
            CouponBean coupon = coupons.get(index);
            if (coupon == null) {
                couponId = -1;
                couponText.setText(R.string.coupon_none);
            } else {
                couponId = coupon.getCoupon_id();
                couponText.setText(coupon.getTitle());

//        显示优惠券折扣
                couponDiscountText.setVisibility(View.VISIBLE);
                couponDiscountText.setText("优惠券抵扣" + coupon.getCoupon_fee() + "元");
            }
        } else {
            couponId = -1;
            couponText.setText(R.string.coupon_none);
        }
    }

    /**
     * Returns the option whose id matches. Otherwise it returns the first option, which requires
     * the plan's extra list to be non-empty.
     */
    private ShopExtarBean findExtra(ShopBean shopBean, int vipExtraId) {
        for (ShopExtarBean extar : shopBean.getExtraList()) {
            if (extar.getVip_extra_id() == vipExtraId) {
                return extar;
            }
        }

        return shopBean.getExtraList().get(0);
    }

    /**
     * When is_give is 0, the give layout and the invitation text are hidden. Otherwise both are
     * shown, with give_zz_vip_desc written into the invitation text and txtGiveDesc.
     */
    private void showGiveInfo(ShopExtarBean extra) {
        RelativeLayout vipExtraLayout = (RelativeLayout) findViewById(R.id.vipExtraLayout);
        TextView invitationText = (TextView) findViewById(R.id.txtInvitation);

        if (extra.getIs_give() == 0) {
//        不赠送
            vipExtraLayout.setVisibility(View.GONE);
            invitationText.setVisibility(View.GONE);
        } else {
            vipExtraLayout.setVisibility(View.VISIBLE);
            invitationText.setVisibility(View.VISIBLE);

//        绑定文案文本
            invitationText.setText(extra.getGive_zz_vip_desc());

            TextView giveDescText = (TextView) findViewById(R.id.txtGiveDesc);
            giveDescText.setText(extra.getGive_zz_vip_desc());

            // A new listener holding this option replaces any earlier one each time give info is
            // shown.
            vipExtraLayout.setOnClickListener(new VipGiveDescClickListener(this, extra));
        }
    }

    /**
     * Follows the same checks as createWeChatOrder but shows need_to_login for a negative uid. The
     * order goes through createCourseOrder, and the result is handled by VipPayCallback2.
     */
    private void createBalanceOrder(int bookId, int extendId) {
        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, R.string.no_connection);
            return;
        }

        if (UserDataManager.getInstance().getUid() < 0) {
            ToastUtils.showToast(context, R.string.need_to_login);
            return;
        }

        ApiRequests.createCourseOrder(bookId, extendId, couponId,
                new ProgressObserver(new VipPayCallback2(this), context, true));
    }
}
