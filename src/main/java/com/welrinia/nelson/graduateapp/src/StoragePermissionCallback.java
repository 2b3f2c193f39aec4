/*
 * Acts on the choice made in the image dialog that UserInfoClickListener opens for the avatar row.
 * Choosing AppConstants.sourceTypeOne leads to pickPhoto once read-storage permission is held. Any
 * other index leads to takePhoto once write-storage permission is held. When the permission is
 * missing, it is requested instead.
 */
package com.welrinia.nelson.graduateapp.src;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.util.DialogHelper;

/**
 * 处理上传图片对话框的选择
 *
 */
class StoragePermissionCallback implements DialogHelper.IntCallback{

    // 外部的点击监听
    final UserInfoClickListener owner;

    /**
     * 构造方法
     * @param owner 实例
     */
    StoragePermissionCallback(UserInfoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexSelected(int which) {

        if(which== AppConstants.sourceTypeOne){
            if (ContextCompat.checkSelfPermission(owner.activity.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request codes 103 and 104 tell the two permission results apart; after a grant,
                // the photo action is not started here.
                ActivityCompat.requestPermissions(owner.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
            }else{
                owner.activity.pickPhoto();
            }
        }else{
            if (ContextCompat.checkSelfPermission(owner.activity.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(owner.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
            }else{
                owner.activity.takePhoto();
            }
        }
    }

}
