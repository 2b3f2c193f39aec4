/*
 * Lists the questions of one section or one past-exam paper, using what AppDataCache already holds
 * and the Intent extras that choose the mode. onCreate sets the layout, then loadAndInit fills the
 * list, title and labels, and stops early when nothing can be shown. AnswerAdapter binds each row
 * and wires the pronounce and favorite buttons to listeners that hold the adapter or activity.
 * favoriteQuestion and unfavoriteQuestion choose an ApiRequests call by childMode, and
 * updateFavoriteView keeps the bean's favorite flag and the icon in step. onDestroy releases the
 * player and stops the animation if they were set.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.bean.EquestionBean;
import com.welrinia.nelson.graduateapp.bean.QuestionBean;
import com.welrinia.nelson.graduateapp.bean.SectionBean;
import com.welrinia.nelson.graduateapp.bean.YearBean;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.manager.AppDataCache;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.HighlightUtils;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerListActivity extends BaseActivity {
    Context context;
    private int sectionId;
    private int modeType;
    private int childMode;
    private String title;
    private String subtitle;
    private String modeLabel;
    private TextView titleView;
    private TextView subtitleView;
    private ListView listView;
    private AnswerAdapter adapter;
    /**
     * Read from the isShowPronounceView extra; it decides for every row whether the pronounce
     * button appears.
     */
    private Boolean showPronounceView;
    /**
     * Filled by loadQuestions. The past-exam branch builds a new list, and the other branch uses
     * the list object returned by AppDataCache.
     */
    private List<QuestionBean> questions;

    /**
     * 语音播放器
     */
    MediaPlayer player;

    /**
     * 语音播放动画
     */
    AnimationDrawable pronounceAnimation;

    final String TAG;

    public AnswerListActivity() {

        TAG = "AnswerListActivity";
        showPronounceView = false;

        title = "";
        subtitle = "";
        modeLabel = "";
    }

    /**
     加载题目
     */
    private Boolean loadQuestions() {
        // Reads the extras, then fills questions, title, modeLabel and subtitle. It returns false
        // when there is nothing to show, and in that case the three text fields keep their empty
        // defaults.
        Intent intent = getIntent();

        sectionId = intent.getIntExtra( "sectionId", AppConstants.invalidTokenCode );;
        modeType = intent.getIntExtra( "modeType", AppConstants.invalidTokenCode );
        childMode = intent.getIntExtra( "childMode", AppConstants.invalidTokenCode );
        showPronounceView = intent.getBooleanExtra( "isShowPronounceView", false );

        // Only this branch reads collegeId and yearId. Each cached exam question is converted to a
        // QuestionBean and null entries are skipped, so the list may be shorter than the cache.
        if ( modeType == AppConstants.questionTypeTwo ) { // 历年真题

            int collegeId = intent.getIntExtra( "collegeId", AppConstants.invalidTokenCode );
            int yearId = intent.getIntExtra("yearId", AppConstants.invalidTokenCode );

            questions = new ArrayList<>();
            List<EquestionBean> equestions = AppDataCache.getInstance().getEquestions();
            for ( int index = 0; index < equestions.size(); index++ ) {
                EquestionBean equestion = equestions.get( index );
                if ( equestion != null ) {
                    QuestionBean question = new QuestionBean();
                    question.initQuestionFromEquestion( equestion );
                    questions.add( question );
                }
            }
            YearBean yearBean = AppDataCache.getInstance().findYear( collegeId, yearId );

            // Fails when nothing was converted or when findYear finds no match for the college and
            // year ids.
            if ( questions == null ||  questions.size() == 0 ) { return false; }
            else if ( yearBean == null ) { return false; }

            title = yearBean.getTitle();
            modeLabel = AppConstants.shortQuestionTypeNames[1];
            // Counts the converted list, so 20 usable questions give 共20题.
            subtitle = "共" + questions.size() + "题";
        } else {

            questions = AppDataCache.getInstance().getQuestions();
            if ( questions == null ||  questions.size() == 0 ) { return false; }

            // The section is used without a null check, so sectionId must match a cached section
            // whenever the cached question list is non-empty.
            SectionBean section = AppDataCache.getInstance().findSectionById( sectionId );

            // A category name X with sort 4 gives X-第4组.
            title = section.getCategory_name() + "-第" + section.getSort() + "组";
            // section_type counts from 1 here: type 1 picks index 0 and type 3 picks index 2,
            // while the past-exam branch always uses index 1.
            modeLabel = AppConstants.shortQuestionTypeNames[ section.getSection_type() - 1 ];
            // Uses the section's own question total, which need not equal questions.size().
            subtitle = "共" + section.getSection_question_total() + "题";
        }
        return true;
    }

    /**
     初始化 Title
     */
    private void bindTitleViews() {
        titleView = (TextView) findViewById( R.id.section_title );
        subtitleView = (TextView) findViewById( R.id.section_subtitle );

        // The header shows modeLabel, while title goes to the toolbar through initTitle.
        titleView.setText( modeLabel );
        subtitleView.setText( subtitle );
    }

    /**
     初始化列表
     */
    private void initListView() {
        listView = (ListView) findViewById( R.id.question_list_view );

        adapter = new AnswerAdapter( questions, this );
        listView.setAdapter( adapter );
    }

    /**
     标题
     */
    private void initTitle() {
        setToolbarTitle( title );
    }

    /**
     加载视图
     */
    private void loadAndInit() {

        // loadQuestions must run first because initTitle, bindTitleViews and initListView read the
        // fields it fills. On false the layout stays without title, labels or list contents.
        if ( ! loadQuestions() ) { return; }

        initTitle();
        bindTitleViews();
        initListView();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The layout is set before loadAndInit because bindTitleViews and initListView look up
        // views in it.
        setContentView( R.layout.activity_answer_list );
        context = this;

        loadAndInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops playback that is still running and releases the player before dropping it.
        if ( player != null ) {

            if ( player.isPlaying() ) {
                player.stop( );
            }
            player.release();
            player = null;
        }

        if ( pronounceAnimation != null ) {

            // The animation goes back to its first frame before stopping, so the image rests on
            // frame 0.
            if ( pronounceAnimation.isRunning( ) ) {
                pronounceAnimation.selectDrawable( 0 );
                pronounceAnimation.stop( );
            }
            pronounceAnimation = null;
        }
    }

    /**
     列表项
     */
    public class AnswerAdapter extends BaseAdapter{
        final AnswerListActivity activity = AnswerListActivity.this;
        private List<QuestionBean> questions;
        private LayoutInflater inflater;
        private int count = 0;

        public AnswerAdapter(List<QuestionBean> questions, Context context) {
            super();
            this.questions = questions;
            inflater = LayoutInflater.from(context);
            // count is taken once here, so later changes to the list size are not seen by getCount
            // until a new adapter is created.
            count = questions.size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem( int position ) {
            return questions.get(position);
        }

        @Override
        public long getItemId( int position ) {
            return position;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {

            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in the tag. Every view below is set again
            // on each bind, so a reused row keeps nothing from its previous question.
            if ( convertView == null ) {

                holder = new ViewHolder();

                convertView = inflater.inflate( R.layout.item_question, null );
                holder.titleText = (TextView) convertView.findViewById( R.id.item_title_text );
                holder.explainText = (TextView) convertView.findViewById( R.id.item_detail_text );
                holder.divider = convertView.findViewById( R.id.divider );
                holder.pronounceButton = (ImageView) convertView.findViewById( R.id.right_audio_button );
                holder.favoriteButton = (ImageView) convertView.findViewById( R.id.right_favorite_button );

                convertView.setTag( holder );
            } else {
                holder = (ViewHolder) convertView.getTag( );
            }

            QuestionBean question = questions.get( position );
            if ( question != null ) {

                // This local named context holds the row text, so order 3 with title T gives
                // "3.T"; it hides the activity's context field inside this block.
                String context = question.getQuestion_order() + "." + question.getQuestion_title();
                String explain = question.getQuestion_explain();

                holder.explainText.setText( explain );

                // For this question type each 『 and 』 is wrapped in a red font tag and the text is
                // rendered as HTML. Other types show the plain string.
                if ( question.getQuestion_type() == AppConstants.stateIdle ) {
                    String content = HighlightUtils.highlight( context, "(\\\u300e)", "<font color='red'>\u300e</font>" );
                    context = HighlightUtils.highlight( content, "(\\\u300f)", "<font color='red'>\u300f</font>" );
                    holder.titleText.setText( Html.fromHtml( context ) );
                } else {
                    holder.titleText.setText( context );
                }

                // The divider is hidden only on the last row, which is position 4 when there are 5
                // rows.
                if ( position == (count - 1) ) {
                    holder.divider.setVisibility( View.GONE );
                } else {
                    holder.divider.setVisibility( View.VISIBLE );
                }

                // Hidden first so that a recycled row does not keep a visible button from an
                // earlier bind.
                holder.pronounceButton.setVisibility( View.GONE );

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();
                if ( showPronounceView ) {

                    // The margins are raw pixel values: 5 when the button is shown, 50 otherwise.
                    layoutParams.rightMargin = 5;

                    holder.pronounceButton.setVisibility( View.VISIBLE );
                    holder.pronounceButton.setOnClickListener( new AnswerImageClickListener( this, holder.pronounceButton, question ) );
                } else {
                    layoutParams.rightMargin = 50;
                }
                holder.titleText.setLayoutParams( layoutParams );

                // The icon follows the bean's is_favorite, which updateFavoriteView updates after
                // each toggle.
                if ( question.getIs_favorite() == AppConstants.resultNone ) {
                    holder.favoriteButton.setBackgroundResource( R.drawable.correct_icon_favorite_normal );
                } else {
                    holder.favoriteButton.setBackgroundResource( R.drawable.correct_icon_favorite_press );
                }
                holder.favoriteButton.setOnClickListener( new FavoriteClickListener( this, question, holder.favoriteButton ) );
            }

            return convertView;
        }

        /**
         语音播放
         */
        final void playPronounce( ImageView speakImage, QuestionBean qbean ) {

            // Each call starts a new thread running AnswerPlayTask with this adapter, the tapped
            // image and the question.
            Thread thread = new Thread( new AnswerPlayTask( this, speakImage, qbean ) );
            thread.start( );
        }

        public class ViewHolder {
            public TextView titleText;
            public TextView explainText;
            public View divider;

            public ImageView pronounceButton;
            public ImageView favoriteButton;
        }
    }

    /**
     列表项：取消收藏
     */
    final void unfavoriteQuestion( View favoriteView, QuestionBean question ) {

        // 网络可用性：校验
        if ( ! SignUtils.isNetworkAvailable() ) {
            ToastUtils.showToast( context, R.string.network_unavailable );
            return;
        }

        // Any negative childMode uses removeErrorOrFavorite, and questionTypeTwo, questionTypeTen
        // and questionTypeEleven each have their own endpoint and callback. A value matching none
        // of these sends no request.
        if ( childMode < 0 ) {

            ApiRequests.removeErrorOrFavorite(childMode, question.getQuestion_id(), new ProgressObserver(new AnswerListUnlikeCallback(this, favoriteView, question), this.context, true));

        } else if ( childMode == AppConstants.questionTypeTwo ) { // 历年真题收藏

            ApiRequests.removeExamErrorOrFavorite(childMode, question.getQuestion_id(), new ProgressObserver(new AnswerToggleCallback(this, favoriteView, question), this.context, true));

        } else if ( childMode == AppConstants.questionTypeTen ) {

            ApiRequests.remove357ExamFavorite(question.getQuestion_id(), new ProgressObserver(new AnswerFavoriteCallback(this, favoriteView, question), this.context, true));

        } else if ( childMode == AppConstants.questionTypeEleven ) {

            ApiRequests.remove357Favorite(question.getQuestion_id(), new ProgressObserver(new AnswerDeleteCallback(this, favoriteView, question), this.context, true));

        }
    }

    /**
     列表项：问题收藏
     */
    final void favoriteQuestion( View favoriteView, QuestionBean question ) {

        // 网络可用性：校验
        if ( ! SignUtils.isNetworkAvailable() ) {
            ToastUtils.showToast( context, R.string.network_unavailable );
            return;
        }

        // Follows the same childMode dispatch as unfavoriteQuestion, using the add endpoints;
        // addFavorite is not given childMode, unlike removeErrorOrFavorite.
        if ( childMode < 0 ) {

            ApiRequests.addFavorite(question.getQuestion_id(), new ProgressObserver(new AnswerListLikeCallback(this, favoriteView, question), this.context, true));

        } else if ( childMode == AppConstants.questionTypeTwo ) { // 历年真题收藏

            ApiRequests.addExamFavorite(question.getQuestion_id(), new ProgressObserver(new AnswerListVoteCallback(this, favoriteView, question), this.context, true));

        } else if ( childMode == AppConstants.questionTypeTen ) {

            ApiRequests.add357ExamFavorite(question.getQuestion_id(), new ProgressObserver(new AnswerListScoreCallback(this, favoriteView, question), this.context, true));

        } else if ( childMode == AppConstants.questionTypeEleven ) {

            ApiRequests.add357Favorite(question.getQuestion_id(), new ProgressObserver(new AnswerListRatingCallback(this, favoriteView, question), this.context, true));

        }
    }

    /**
     问题收藏：提示
     */
    void updateFavoriteView( View favoriteView, QuestionBean question, boolean isFavorite ) {
        // Ignores a null view or question. The bean is updated along with the icon because getView
        // redraws the icon from the bean whenever the row is bound again.
        if ( favoriteView == null || question == null ) { return; }

        if ( isFavorite) {

            question.setIs_favorite( AppConstants.resultOne  );
            favoriteView.setBackgroundResource( R.drawable.correct_icon_favorite_press );

            ToastUtils.showToast( context, R.string.favorite_correct_hint );
        } else {
            question.setIs_favorite( AppConstants.resultNone );
            favoriteView.setBackgroundResource( R.drawable.correct_icon_favorite_normal );

            ToastUtils.showToast( context, R.string.favorite_cancle_hint );
        }
    }

}
