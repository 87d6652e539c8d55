/*
 * Hosts the secondary screens in one fragment container. The first fragment is chosen from the
 * intent's extras and started once. Fragments then call back into it to start further fragments,
 * pick a gallery photo, or hand a value to the fragment below them. Values are handed back by
 * writing BaseFragment.baseTag on the fragment that will resume, either its target fragment or the
 * one uncovered after a pop.
 */
package com.example.mdmf.parent.second;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.base.BaseFragmentActivity;
import com.example.mdmf.parent.second.frgment.activitls.ActivitlesDetaFragment;
import com.example.mdmf.parent.second.frgment.appMessage.AppMessageFragment;
import com.example.mdmf.parent.second.frgment.attention.AttentionFragment;
import com.example.mdmf.parent.second.frgment.collection.CollectionFragment;
import com.example.mdmf.parent.second.frgment.drummer.StartDrummerFragment;
import com.example.mdmf.parent.second.frgment.headlin.HeadlinFragment;
import com.example.mdmf.parent.second.frgment.location.LocationCityFragment;
import com.example.mdmf.parent.second.frgment.masterdetail.MasterDetailFragment;
import com.example.mdmf.parent.second.frgment.mechanism.MechanismFragment;
import com.example.mdmf.parent.second.frgment.mycourse.MyCourseFragment;
import com.example.mdmf.parent.second.frgment.mysign.MySignFragment;
import com.example.mdmf.parent.second.frgment.myupload.MyUploadFragment;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.second.frgment.search.SearchFragment;
import com.example.mdmf.parent.second.frgment.setting.SettingFragment;
import com.example.mdmf.parent.second.frgment.showmore.ShowMoreFragment;
import com.example.mdmf.parent.second.frgment.signup.ActivitySignFragment;
import com.example.mdmf.parent.second.frgment.updatePhone.UpdatePhoneFragment;
import com.example.mdmf.parent.second.frgment.upload.UpLoadFragment;
import com.example.mdmf.parent.second.frgment.userinfo.UserInfoFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;

/**
 * Host of the secondary screens. The intent's "key" extra picks the first fragment, which gets the
 * whole extras bundle; a missing or unknown key, as well as "poster" (set by LoginUtil.isLogin),
 * opens the login screen.
 */
public class SecondActivity extends BaseFragmentActivity {
    /**
     * Request code that marks the gallery pick in onActivityResult.
     */
    private static final int SELECT_PHOTO = 1;

    @Override
    protected int getContextViewId() {
        // The container id where startFragment places fragments.
        return R.id.second_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the stack itself, so starting the first
        // fragment again would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                // An empty bundle makes the key "", which reaches the default case, and the
                // fragment still gets a non-null bundle.
                bundle = new Bundle();
            }
            BaseFragment fragment = getFragment(bundle);
            // The bundle is set before startFragment, so it is already there when the fragment
            // builds its view.
            fragment.setBundle(bundle);
            startFragment(fragment);
        }
    }

    private BaseFragment getFragment(Bundle bundle) {
        // An absent key reads as "" rather than null, because switching on a null String throws
        // NullPointerException.
        String key = bundle.getString("key", "");
        switch (key) {
            case "location":
                return new LocationCityFragment();
            case "headlin":
                return new HeadlinFragment();
            case "html":
            case "show":
            case "endActivity":
            case "masterResume":
            case "courseDeta":
            case "medata":
            case "study":
            case "ranking":
            case "level":
            case "shai":
            case "record":
                // These keys all open WebViewFragment, which gets the same bundle with its key.
                return new WebViewFragment();
            case "goodDrummer":
                // With the page address under "goodDrummero" it is the finals page; the bean
                // alone opens the contest itself.
                if (bundle.containsKey("goodDrummero")) {
                    return new WebViewFragment();
                }
                return new StartDrummerFragment();
            case "activity":
                return new ActivitlesDetaFragment();
            case "activitySign":
                return new ActivitySignFragment();
            case "masterId":
                return new MasterDetailFragment();
            case "search":
                return new SearchFragment();
            case "showMore":
                return new ShowMoreFragment();
            case "upload":
                return new UpLoadFragment();
            case "mechanism":
            case "identMechanism":
                return new MechanismFragment();
            // These numeric keys are plain strings, compared like the named ones.
            case "10022":
                return new AttentionFragment();
            case "10023":
                return new MySignFragment();
            case "10024":
                return new MyCourseFragment();
            case "10025":
                return new MyUploadFragment();
            case "10031":
                return new CollectionFragment();
            case "setting":
                return new SettingFragment();
            case "appMessage":
                return new AppMessageFragment();
            case "updatePhone":
                return new UpdatePhoneFragment();
            default:
                return new RegisterAndLoginFragment();
        }
    }

    /**
     * Starts a fragment on this activity's stack. It does not set a target fragment, unlike
     * BaseFragment.startFragment.
     */
    public void startBaseFragment(BaseFragment fragment) {
        startFragment(fragment);
    }

    /**
     * Opens the gallery; the picked image's path goes to UserInfoFragment.upLoadPot.
     */
    public void select_photo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType is used because setting the data alone clears the type, and the type
        // limits the picker to images.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, SELECT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, is dropped here.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = getPath(data.getData());
            // The photo goes to whatever fragment is on top when the result arrives. If that is no
            // longer UserInfoFragment, the path is discarded.
            Fragment fragment = getCurrentFragment();
            if (path != null && fragment instanceof UserInfoFragment) {
                ((UserInfoFragment) fragment).upLoadPot(path);
            }
        }
    }

    private String getPath(Uri uri) {
        // A file: URI already carries the path. Anything else is resolved through the content
        // resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // The image's DATA column holds the file path. getColumnIndexOrThrow throws if the
        // provider does not offer that column.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        // The path is null when the query returns no cursor or no row, and onActivityResult then
        // does nothing.
        return path;
    }

    /**
     * Called by the current fragment before it pops itself: the value goes to the fragment that
     * started it, which reads it as baseTag when it resumes.
     */
    public void setDrummerFragmentTag(Object tag) {
        // This must run before the pop, while the caller is still current. Its target is the
        // fragment that started it through BaseFragment.startFragment. A fragment started without
        // a target gets nothing.
        Fragment target = getCurrentFragment().getTargetFragment();
        if (target instanceof BaseFragment) {
            ((BaseFragment) target).baseTag = tag;
        }
    }

    /**
     * Called after the paying fragment has popped itself: once the pop is done, the fragment shown
     * again (the one that started the payment) gets value as baseTag and reloads when it resumes.
     */
    public void setDrumstickFragmentTag(String status, String value) {
        // The pop is only queued until this runs. Without it, getCurrentFragment would still
        // return the paying fragment and the value would go to the screen being removed.
        getSupportFragmentManager().executePendingTransactions();
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).baseTag = value;
        }
    }
}
