/*
 * Shows the signed-in user's profile from the user cached in AppMgr and sends each row tap to an
 * editor screen or dialog. Editors report back through onActivityResult, which rebinds the
 * affected fields. Gender and avatar changes instead go through EditProfileContract.Presenter,
 * whose callbacks update the view or post OnProfileChangedEvent. The screen is registered on
 * EventBus from onCreate to onDestroy: OnProfileChangedEvent refreshes the interests line, and
 * UpdateBoxEvent clears isFromTask. While isFromTask is set, finish asks for confirmation before
 * closing.
 */
package com.altarel.base.pages.account.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.app.AppMgr;
import com.altarel.base.dialogs.CancelConfirmDialog;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pojo.User;
import com.altarel.base.pojo.eventbus.OnProfileChangedEvent;
import com.altarel.base.pojo.eventbus.UpdateBoxEvent;
import com.altarel.base.router.RouteUtil;
import com.altarel.base.utils.ImgLoader;
import com.altarel.base.utils.SysUtils;
import com.altarel.base.widgets.AvatarCircleView;
import com.altarel.customtitleview.CustomTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileActivity extends BaseActivity<EditProfileContract.Presenter> implements
        View.OnClickListener, EditProfileContract.IView {

    private AvatarCircleView avatar;
    private TextView name;
    private TextView realId;
    private TextView bio;
    private TextView gender;
    private TextView birthday;
    private TextView location;
    private TextView like;

    private EditGenderSheetDialog dialog;
    /**
     * True when the screen was opened with the isFromTask extra; while true, finish shows a
     * leave-confirmation dialog instead of closing.
     */
    private boolean isFromTask = false;

    /**
     * These request codes match results in onActivityResult; REQ_CODE_EDIT_PROFILE is the code
     * under which callers of startForResult get their own result.
     */
    private static final int REQ_CODE_LOCATION = 0x1007;
    private static final int REQ_CODE_PICK_ALBUM = 0x1009;
    private static final int REQ_CODE_EDIT_PROFILE = 0x1015;
    private static final int REQ_CODE_AVATAR_CROP = 0x1016;
    private static final int REQ_CODE_INTEREST_LABEL = 0x1034;

    /**
     * Opens the screen without the isFromTask extra, so isFromTask stays false and leaving needs
     * no confirmation.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, EditProfileActivity.class);
        activity.startActivityForResult(intent, REQ_CODE_EDIT_PROFILE);
    }

    public static void startForResult(Activity activity, boolean isFromTask) {
        Intent intent = new Intent(activity, EditProfileActivity.class);
        intent.putExtra("isFromTask", isFromTask);
        activity.startActivityForResult(intent, REQ_CODE_EDIT_PROFILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed editors change nothing, so every case below needs RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // results that change the stored profile: rebind all fields
            case 0x1002:
            case 0x1004:
            case 0x1006:
            case 0x1008:
            case 0x1017:
                // Rebinding reads the cached user again, and the event lets other listeners,
                // including this screen's onProfileChangedUpdate, refresh.
                bindDefaultData();
                notifyProfileChanged();
                break;

            case REQ_CODE_LOCATION:
                User user = AppMgr.getInstance().getUser().user;
                // Stops without touching the view when no user is cached; otherwise only the
                // location text changes, and an empty region keeps the old text.
                if (user == null) {
                    return;
                }
                String region = AppMgr.getInstance().getUser().user.region;
                if (!TextUtils.isEmpty(region)) {
                    location.setText(region);
                }
                break;
            // An avatar change is a chain of results: a picked image goes to cropping, the cropped
            // file is uploaded, and onUploadResult then applies the returned URL with
            // updateAvatar.
            case REQ_CODE_PICK_ALBUM:
                String albumPath = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
                RLog.d(TAG, "pickAlbum result: " + albumPath);
                cropAvatar(albumPath);
                break;
            case REQ_CODE_AVATAR_CROP:
                String path = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
                RLog.d(TAG, "crop result: " + path);
                prepareAvatarUpload(path);
                break;
            case REQ_CODE_INTEREST_LABEL:
                showLike();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_edit_profile);
        // Defaults to false when the extra is absent, as it is with the one-argument
        // startForResult.
        isFromTask = getIntent().getBooleanExtra("isFromTask", false);
        initialize();
        bindDefaultData();
    }

    private void initialize() {
        ((CustomTitleView) findViewById(R.id.base_title)).setTitle("Edit Profile");
        avatar = findViewById(R.id.avatar);
        avatar.setTextSize(39.f);
        name = findViewById(R.id.name_tv);
        realId = findViewById(R.id.real_id_tv);
        bio = findViewById(R.id.bio_tv);
        gender = findViewById(R.id.gender_tv);
        birthday = findViewById(R.id.birthday_tv);
        location = findViewById(R.id.location_tv);
        like = findViewById(R.id.like_tv);

        findViewById(R.id.edit_name).setOnClickListener(this);
        findViewById(R.id.edit_real_id).setOnClickListener(this);
        findViewById(R.id.edit_bio).setOnClickListener(this);
        findViewById(R.id.edit_gender).setOnClickListener(this);
        findViewById(R.id.edit_birthday).setOnClickListener(this);
        findViewById(R.id.edit_bg).setOnClickListener(this);
        findViewById(R.id.edit_like).setOnClickListener(this);
        findViewById(R.id.edit_location).setOnClickListener(this);
    }

    private void bindDefaultData() {
        User user = AppMgr.getInstance().getUser().user;
        avatar.setAvatar(user);
        name.setText(TextUtils.isEmpty(user.userName)? "" : user.userName);
        realId.setText(user.uniqueName);
        bio.setText(!TextUtils.isEmpty(user.bio)? user.bio : "");
        // Gender GENDER_UNKNOWN means unset and shows "Add".
        gender.setText(user.gender == User.GENDER_UNKNOWN ? "Add" : SysUtils.getGenderDisplay(user.gender));
        birthday.setText(!TextUtils.isEmpty(user.birthDate) ? user.birthDate : "Add");
        // The birthday can be edited only while it is empty. Once it is set, the row loses its
        // click listener and its arrow becomes INVISIBLE, which keeps the arrow's space so the
        // text does not shift.
        findViewById(R.id.edit_birthday).setOnClickListener(TextUtils.isEmpty(user.birthDate)? this : null);
        findViewById(R.id.iv_birth_right).setVisibility(TextUtils.isEmpty(user.birthDate)? View.VISIBLE : View.INVISIBLE);
        // The location row is hidden when no country is set. Otherwise it shows the country alone,
        // or the country and city joined by a dot: for example, country "Spain" and city "Madrid"
        // give "Spain.Madrid".
        if(TextUtils.isEmpty(user.country)) {
            findViewById(R.id.edit_location).setVisibility(View.GONE);
        }else if(TextUtils.isEmpty(user.city)){
            location.setText(user.country);
        }else {
            location.setText(user.country + "." + user.city);
        }

        TextView bgText = (TextView) findViewById(R.id.bg_tv);
        ImageView bgImg = (ImageView) findViewById(R.id.bg_img);
        // Only the first background URL is shown. With a null or empty list, or an empty first
        // entry, the placeholder text shows and the image's parent container is hidden.
        if(user.bgImgUrls != null && !user.bgImgUrls.isEmpty() && !TextUtils.isEmpty(user.bgImgUrls.get(0))) {
            bgText.setVisibility(View.GONE);
            ((View)bgImg.getParent()).setVisibility(View.VISIBLE);
            ImgLoader.getInstance().loadImageView(this, user.bgImgUrls.get(0), bgImg);
        }else {
            bgText.setVisibility(View.VISIBLE);
            ((View)bgImg.getParent()).setVisibility(View.GONE);
        }
        showLike();
    }
    /**
     * Joins the interest labels with commas and no spaces: for example, labels music and travel
     * give "music,travel". A null or empty list shows "Add". It reads the cached user each time,
     * so it reflects edits made on other screens.
     */
    private void showLike(){
        if(AppMgr.getInstance().getUser().user.interests != null && AppMgr.getInstance().getUser().user.interests.size()>0){
            StringBuffer buffer=new StringBuffer();
            for (int i = 0; i <AppMgr.getInstance().getUser().user.interests.size() ; i++) {
                buffer.append(AppMgr.getInstance().getUser().user.interests.get(i).label);
                if(i<AppMgr.getInstance().getUser().user.interests.size()-1){
                    buffer.append(",");
                }
            }
            like.setText(buffer);
        }else{
            like.setText("Add");
        }

    }
    @Override
    public EditProfileContract.Presenter createPresenter() {
        return new EditProfileContract.Presenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edit_name) {
            EditNameActivity.start(this);
        } else if (id == R.id.edit_bio) {
            EditBioActivity.start(this);
        } else if (id == R.id.edit_gender) {
            // The sheet is built once and reused. Its callback dismisses it and calls the
            // presenter only when the chosen code differs from the cached gender, so picking the
            // current gender again sends no request.
            if(dialog == null) {
                dialog = new EditGenderSheetDialog(this, R.style.sheetDialogTheme, code -> {
                    dialog.dismiss();
                    if(code != AppMgr.getInstance().getUser().user.gender) {
                        mPresenter.updateGender(code);
                    }
                });
            }
            dialog.show();
        } else if (id == R.id.edit_birthday) {
            EditBirthdayActivity.start(this);
        } else if (id == R.id.edit_location) {
            // Passes the save flag and the title as extras and expects the result under
            // REQ_CODE_LOCATION, where the region is read back from the cached user.
            RouteUtil.routeSkip("/profile/profileLoginLocationWhereActivity", new Object[][]{{
                    "key_region_can_save", true
            }, {
                    "key_location_title", "Edit Location"
            }}, this, REQ_CODE_LOCATION);
        } else if (id == R.id.edit_bg) {
            EditBackgroundActivity.start(this);
        } else if (id == R.id.edit_like) {
            // Passes no extras; on return, REQ_CODE_INTEREST_LABEL only redraws the interests line
            // from the cache.
            RouteUtil.routeSkip("/profile/profileLoginProfileLabelActivity", null, this, REQ_CODE_INTEREST_LABEL);
        }
    }

    private void cropAvatar(String path) {
        CropSquareImageActivity.start(this, path);
    }

    private void prepareAvatarUpload(String path) {
        mPresenter.uploadPhoto(path);
    }

    @Override
    public void onUploadResult(boolean isSuccess, String imgUrl, String errMsg) {
        if(!isSuccess) {
            showRedSnack(errMsg);
            return;
        }

        mPresenter.updateAvatar(imgUrl);
    }

    @Override
    public void onUpdateProfileResult(boolean isSuccess, String errMsg) {
        if(!isSuccess) {
            showRedSnack(errMsg);
            return;
        }

        notifyProfileChanged();
    }

    private void notifyProfileChanged() {
        EventBus.getDefault().post(new OnProfileChangedEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus keeps no reference to the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdate(UpdateBoxEvent e) {
        isFromTask = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileChangedUpdate(OnProfileChangedEvent e) {
        // The isDestroyed check keeps a late event from touching the views of a destroyed
        // activity.
        if (e == null || isDestroyed())
            return;
        showLike();
    }

    @Override
    public void finish() {
        // While isFromTask is set, closing waits on the dialog. Cancel leaves the screen open;
        // Confirm clears the flag and calls finish again, which then reaches super.finish.
        if (isFromTask) {
            new CancelConfirmDialog().showCustomDialog(this
                    , "Leave now?"
                    , "Your profile is not complete now, are you sure to leave？"
                    , "Confirm"
                    , "Cancel"
                    , new CancelConfirmDialog.YesNoCallback() {
                @Override
                public void onNo() { }

                @Override
                public void onYes() {
                    isFromTask = false;
                    finish();
                }
            });
        } else {
            super.finish();
        }
    }

    @Override
    public void onUpdateGenderResult(boolean isSuccess, int code, String errMsg) {
        if(!isSuccess) {
            showRedSnack(errMsg);
        }else {
            gender.setText(SysUtils.getGenderDisplay(code));
        }
    }
}
