/*
 * Drives a drummer detail screen whose views and paging state live on the fragment. initView sets
 * up the title bar, the pull-to-refresh layout, an empty comment list and a draggable floating
 * badge. The set* and get* request methods pass parameters to DrummerDetailHttpModel, each with an
 * observer string tag and a response class. upStartDrummerPage, drummerComment, drummerPlayerVote,
 * drummerCommentOk and playVideoCount then update the fragment's views, and the load paths end in
 * stopRefresh. The isPlay flag and fragment.page are shared state: the first decides whether a
 * start click reports a play, and the second decides whether comments replace or extend the list.
 */
package com.example.mdmf.parent.second.frgment.drummerdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.mdmf.parent.AllType;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.interfaces.DialogListener;
import com.example.mdmf.parent.interfaces.SampleListener;
import com.example.mdmf.parent.interfaces.VideoChangShowListener;
import com.example.mdmf.parent.second.adapter.DrummerCommentAdapter;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.example.mdmf.parent.view.CommentDialog;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.vo.DrummerCommentVo;
import mdmf.example.com.querytool.dto.vo.DrummerPlayerVo;

/**
 * Holds the fragment, activity and context it was built with, and reads and writes the fragment's
 * public fields directly rather than going through its own copies.
 */
public class DrummerDetailPresenter implements BaseViewPresenter {
    public DrummerDetailFragment fragment;
    Activity act;
    Context ctx;
    /**
     * Built in the constructor with this presenter passed in, so it exists before any request
     * method can run.
     */
    DrummerDetailHttpModel httpModel;
    public CommentDialog dialog;
    public final String TAG = "DrummerPresenter";
    public LinkedHashMap<PagerIndex, RecyclerView> mRecyclerPages;
    /**
     * Offset between the finger's raw screen position and the badge's left and top margins,
     * recorded in onDown so onScroll can move the badge while keeping the same grab point.
     */
    public int _xDelta, _yDelta;
    /**
     * True means the next start-button click sends a play-count request. playVideoCount clears it,
     * and the player's onAutoplay callback sets it again.
     */
    public boolean isPlay = true;

    public DrummerDetailPresenter(DrummerDetailFragment fragment, Activity act, Context ctx) {

        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
        isPlay = true;
        httpModel = new DrummerDetailHttpModel(this, act, ctx);
    }

    @Override
    public void initView() {
        // Runs inside one try block, so an exception in an early step skips the remaining setup
        // steps and is only logged.
        try {
            initTab();
            initRefreshLayout();
            initCommentRecycler();
            initMatchFloat();
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }
    }

    private void initRefreshLayout() {
        // The fragment handles both refresh and load-more, and stopRefresh later finishes
        // whichever of the two is in progress.
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);

        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    @Override
    public String getString() {
        return "";
    }

    @Override
    public void initWebView(String urlString) {
    }

    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.good_drummer));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_fff));

        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setImageDrawable(Res.getResDrawable(ctx, R.drawable.icon_w_shape));
        fragment.back.setOnClickListener(fragment);
        fragment.share.setVisibility(View.VISIBLE);
        fragment.share.setImageDrawable(Res.getResDrawable(ctx, R.drawable.img_w_share));
        fragment.tabLin.setVisibility(View.GONE);

        // An activityType of 0 picks the drumstick icon and label. Any other value picks the
        // tambourine versions.
        boolean checkDrummer = fragment.activityType == 0 ? true : false;
        Drawable drawableCollection = checkDrummer ? Res.getResDrawable(ctx, R.drawable.icon_gubang) : Res.getResDrawable(ctx, R.drawable.icon_tambourine);
        // setCompoundDrawables draws nothing for a drawable without bounds, so its minimum size is
        // applied first.
        drawableCollection.setBounds(0, 0, drawableCollection.getMinimumWidth(), drawableCollection.getMinimumHeight());
        fragment.drumstick.setCompoundDrawables(drawableCollection, null, null, null);
        fragment.drummerDrumstick.setText(checkDrummer ? Res.getResString(ctx, R.string.drummer_drumstick) : Res.getResString(ctx, R.string.drummer_tambourine));


    }

    public void initCommentRecycler() {

        // measure(0, 0) passes UNSPECIFIED specs, so the app bar reports its wanted height even
        // before layout. The list's bottom margin becomes 30dp plus that height; on a 3x screen
        // with a 150px bar that is 90 + 150 = 240px.
        fragment.appBarLayout.measure(0, 0);
        int headerLayoutHeight = fragment.appBarLayout.getMeasuredHeight();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.drummerComment.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dip2px(ctx, 30) + headerLayoutHeight;
        fragment.drummerComment.setLayoutParams(layoutParams);
        fragment.drummerComment.setLayoutManager(linearLayoutManager);
        fragment.drummerComment.setNestedScrollingEnabled(true);
        fragment.drummerComment.setHasFixedSize(false);
        fragment.drummerComment.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 10), Res.getResColor(ctx, R.color.config_color_white)));
        // The adapter starts with an empty list, and drummerComment later replaces or extends its
        // data.
        RecyclerView.Adapter mAdapter = new DrummerCommentAdapter(act, act, new LinkedList<DrummerCommentVo.DataBean>(), this);
        fragment.drummerComment.setAdapter(mAdapter);

    }

    public void initVideoPlay(@NonNull String url, @NonNull String cover, @NonNull String title) {

        try {
            // Releases the current playback first, so reloading the details does not leave an
            // earlier video running under the new options.
            fragment.getCurPlay().release();

            final ImageView imageView = new ImageView(ctx);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The cover image becomes the player's thumbnail, with a fallback drawable if it fails
            // to load.
            Glide.with(ctx).load(cover).error(R.drawable.show_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

            resolveNormalVideoUI();

            //外部辅助的旋转，帮助全屏
            fragment.orientationUtils = new OrientationUtils(act, fragment.gsyVideoPlayerideo);
            //初始化不打开外部的旋转
            fragment.orientationUtils.setEnable(false);

            // The builder collects every option and callback, and build applies them all to the
            // fragment's player view at the end of the chain.
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setThumbImageView(imageView)
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setSeekRatio(1)
                    .setUrl(url)
                    .setCacheWithPlay(true)
                    .setVideoTitle(title)
                    .setStandardVideoAllCallBack(new SampleListener() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            Debuger.printfError("***** onPrepared **** " + objects[0]);
                            Debuger.printfError("***** onPrepared **** " + objects[1]);
                            super.onPrepared(url, objects);
                            //开始播放了才能旋转和全屏
                            fragment.orientationUtils.setEnable(true);

                            // Sets the fragment's own isPlay field, which is separate from this
                            // presenter's isPlay flag.
                            fragment.isPlay = true;
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                            Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // When playback finishes, the overlay group is shown again.
                            fragment.viewGroup.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onClickStartError(String url, Object... objects) {
                            super.onClickStartError(url, objects);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                            if (fragment.orientationUtils != null) {
                                fragment.orientationUtils.backToProtVideo();
                            }
                        }
                    }).setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {
                    if (fragment.orientationUtils != null) {
                        fragment.orientationUtils.setEnable(!lock);
                    }
                }
            }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
                @Override
                public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                    Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                }
            }).build(fragment.gsyVideoPlayerideo);

            fragment.gsyVideoPlayerideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    fragment.orientationUtils.resolveByClick();

                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    fragment.gsyVideoPlayerideo.startWindowFullscreen(act, true, true);
                }
            });

            fragment.gsyVideoPlayerideo.getStartButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the click on to the player's own handler first, so play and pause
                    // still work, then reports a play count only while isPlay is true.
                    fragment.gsyVideoPlayerideo.onClick(v);

                    if (isPlay) {
                        setDrummerVideoCount(fragment.groupingId);
                    }
                }
            });
            // The player's show and hide events drive the overlay viewGroup: one event toggles it,
            // two force it hidden or shown, and onAutoplay re-arms play counting.
            fragment.gsyVideoPlayerideo.setVideoChangShowListener(new VideoChangShowListener() {
                @Override
                public void onVideoChangShow() {
                    if (fragment.viewGroup.getVisibility() == View.VISIBLE) {
                        fragment.viewGroup.setVisibility(View.GONE);
                    } else {
                        fragment.viewGroup.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onHindTitle() {
                    fragment.viewGroup.setVisibility(View.GONE);
                }

                @Override
                public void onAutoplay() {
                    isPlay = true;
                }

                @Override
                public void onShowTitle() {
                    fragment.viewGroup.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, "视频播放错误");
        }

    }

    public void initNormalPopupIfNeed() {
        // Each call builds and shows a new dialog. On dismiss, the soft keyboard is hidden through
        // the window token of the dialog's comment field.
        dialog = new CommentDialog(act);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void dismiss() {

                InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialog.getShowComment().getWindowToken(), 0);
            }
        });
        Display display = act.getWindowManager().getDefaultDisplay();

        dialog.builder(display, fragment);
        dialog.show();
    }

    /**
     * 隐藏播放器的标题和返回键
     */
    private void resolveNormalVideoUI() {
        fragment.gsyVideoPlayerideo.getTitleTextView().setVisibility(View.GONE);
        fragment.gsyVideoPlayerideo.getBackButton().setVisibility(View.GONE);
    }

    public void upStartDrummerPage(DrummerPlayerVo.DataBean body) {
        try {
            // Stores the whole detail record as the badge view's tag and keeps the video picture
            // in fragment.bigImg.
            fragment.drummerCertificateFloat.setTag(body);
            fragment.bigImg = body.getVideoPicture();
            // Loads the portrait as a bitmap with a center crop, then wraps it in a circular
            // RoundedBitmapDrawable so the avatar shows as a circle.
            Glide.with(act)
                    .load(body.getPortrait()).asBitmap().error(R.drawable.default_error)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(fragment.drummerPortrait) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            fragment.drummerPortrait.setImageDrawable(circularBitmapDrawable);

                        }
                    });
            String groupingNumber = body.getGroupingNumber();
            String signName = body.getSignName();
            fragment.signName = signName;
            int grouping = body.getGrouping();
            // Must run before the activity-type branch, because the type-0 text below reads
            // fragment.groupingName, which getGroupName sets.
            getGroupName(grouping);

            if (body.getActivityType() == 0) {//活动鼓手页面


                String name_ranking = String.format(Res.getResString(ctx, R.string.name_ranking), groupingNumber, signName, fragment.groupingName, body.getNumbers() + "");
                // The coloured span starts after the grouping number, sign name and group name
                // plus 6 fixed template characters, and covers the digits of the count. For
                // example, "12", "Tom", a 5-character group name and a count of 37 give a start of
                // 2+3+6+5 = 16 and a length of 2.
                fragment.tvSignRanking.setText(TextUtil.getSpannableTextColor(name_ranking, groupingNumber.length() + signName.length() + 6 + fragment.groupingName.length(), String.valueOf(body.getNumbers()).length(), Res.getResColor(ctx, R.color.str_color_e45)));
                fragment.tvSignName.setVisibility(View.GONE);

            } else if (body.getActivityType() == 1) {//鼓神页面
                String sign_ranking = String.format(Res.getResString(ctx, R.string.sign_ranking), body.getGroupingName(), AllType.getDrumerScaleStr(String.valueOf(body.getScale())), AllType.getDrumerStyleStr(String.valueOf(body.getStyle())));
                fragment.tvSignRanking.setText(sign_ranking);
                // Keeps the length of the base text before the ranking suffix is appended. The
                // span then starts one character past it and covers the count's digits.
                int length = sign_ranking.length();
                sign_ranking = sign_ranking + String.format(Res.getResString(ctx, R.string.drummer_ranking), body.getNumbers() + "");
                fragment.tvSignRanking.setText(TextUtil.getSpannableTextColor(sign_ranking, length + 1, String.valueOf(body.getNumbers()).length(), Res.getResColor(ctx, R.color.str_color_e45)));

                fragment.tvSignRanking.setVisibility(View.VISIBLE);
                fragment.tvSignName.setVisibility(View.VISIBLE);

            }

            // The user-name row is hidden when either the fragment's activityType or the record's
            // is 0.
            if (fragment.activityType == 0 || body.getActivityType() == 0) {
                fragment.tvUserName.setVisibility(View.GONE);

            } else {
                // When scale is not 1, the group name goes in tvSignName (wrapping up to 200dp)
                // and the sign name gets its own row. When scale is 1, the sign name goes in
                // tvSignName (up to 300dp) and the user row is hidden.
                if (body.getScale() != 1) {
                    String sign_name = String.format(Res.getResString(ctx, R.string.sign_name), groupingNumber, body.getGroupName());
                    fragment.tvSignName.setText(sign_name);
                    setTextSize(fragment.tvSignName, sign_name, -2, 200);


                    fragment.tvUserName.setVisibility(View.VISIBLE);
                    fragment.tvUserName.setText(String.format(Res.getResString(ctx, R.string.user_name), signName));
                } else {
                    fragment.tvUserName.setVisibility(View.GONE);

                    String sign_name = String.format(Res.getResString(ctx, R.string.sign_name), groupingNumber, signName);
                    setTextSize(fragment.tvSignName, sign_name, -2, 300);
                    fragment.tvSignName.setText(sign_name);
                }

            }

            // Ticket, drumstick and play counts are written through string templates.
            // drummerPlayerVote and playVideoCount later parse these texts back into numbers.
            fragment.ticket.setText(String.format(Res.getResString(ctx, R.string.ticket), body.getTicket()));
            fragment.drumstick.setText(String.format(Res.getResString(ctx, R.string.drumstick), body.getDrumstick()));
            fragment.plays.setText(String.format(Res.getResString(ctx, R.string.plays), body.getVideoNumber()));
            showAgent(body);
            // The video title is the grouping number joined directly to the sign name.
            initVideoPlay(body.getVideoUrl(), body.getVideoPicture(), groupingNumber + signName);
            // stopRefresh runs on both the success path and the exception path, so the refresh or
            // load-more indicator is always finished.
            stopRefresh();
        } catch (Exception e) {
            e.printStackTrace();
            stopRefresh();
            Logger.e(e, Res.getResString(ctx, R.string.view_exception));

        }
    }

    public void initMatchFloat() {
        final GestureDetector gestureDetector = new GestureDetector(ctx, new GestureDetector.OnGestureListener()

        {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch clears the action history and records the offset between the finger
                // and the badge's current margins.
                final int X = (int) e.getRawX();
                final int Y = (int) e.getRawY();
                for (int i = 0; i < action.length; i++) {
                    action[i] = 0;
                }
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) fragment.drummerCertificateFloat.getLayoutParams();
                _xDelta = X - lParams.leftMargin;
                _yDelta = Y - lParams.topMargin;
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap without a drag is passed on to the fragment's setMatchFloat.
                fragment.setMatchFloat();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                final int X = (int) e2.getRawX();
                final int Y = (int) e2.getRawY();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.drummerCertificateFloat.getLayoutParams();
                setAction(X, Y);
                // The new margins follow the finger minus the grab offset, then are clamped. Left
                // stays within 0 to the parent width minus the badge width; for example, with a
                // 1080px parent and a 200px badge, a left of 950 becomes 880. Top stays within 0
                // to the display height minus the badge height minus 30dp.
                layoutParams.leftMargin = X - _xDelta;
                layoutParams.topMargin = Y - _yDelta;
                if (layoutParams.leftMargin < 0) {
                    layoutParams.leftMargin = 0;
                }
                if (layoutParams.topMargin < 0) {
                    layoutParams.topMargin = 0;
                }
                if (layoutParams.leftMargin > fragment.rlDrummerDetail.getWidth() - fragment.drummerCertificateFloat.getWidth()) {
                    layoutParams.leftMargin = fragment.rlDrummerDetail.getWidth() - fragment.drummerCertificateFloat.getWidth();
                }
                if (layoutParams.topMargin > DensityUtil.getDefaultDisplayHeight(act) - fragment.drummerCertificateFloat.getHeight() - DensityUtil.dip2px(ctx, 30)) {
                    layoutParams.topMargin = DensityUtil.getDefaultDisplayHeight(act) - fragment.drummerCertificateFloat.getHeight() - DensityUtil.dip2px(ctx, 30);
                }
                fragment.drummerCertificateFloat.setLayoutParams(layoutParams);
                // Setting the params and invalidating the parent makes the badge move on every
                // scroll event.
                fragment.rlDrummerDetail.invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings are consumed without moving the badge, so it stops where the last scroll
                // left it.
                return true;
            }
        });

        fragment.drummerCertificateFloat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // onDown returns true, so the detector receives the rest of the gesture's events
                // and can report taps and scrolls.
                return gestureDetector.onTouchEvent(event);
            }
        });

    }

    /**
     * Holds X+Y sums of recent scroll positions. A slot counts as empty while it is 0, so a point
     * at 0,0 cannot be told apart from an empty slot.
     */
    public int[] action = new int[10];

    /**
     * Each call writes the sum into the first empty slot. On the way, every filled slot it passes
     * also overwrites slot 0 with the same sum. When all 10 slots are filled, reaching the last
     * one clears the whole array and leaves only slot 0 set.
     */
    public void setAction(int X, int Y) {
        for (int i = 0; i < action.length; i++) {
            if (action[i] == 0) {
                action[i] = X + Y;
                break;
            } else {
                if (action.length == i + 1) {
                    for (int j = 0; j < action.length; j++) {
                        action[j] = 0;
                    }
                }
                action[0] = X + Y;
            }
        }

    }

    public void showAgent(DrummerPlayerVo.DataBean body) {
        StringBuffer stringBuffer = new StringBuffer();
        // getNullStr turns the teacher and agent name into strings. If both are empty, the agent
        // row is hidden; otherwise city, agent and teacher are each followed by two spaces.
        if ("".equals(TextUtil.getNullStr(body.getTeacher())) && "".equals(TextUtil.getNullStr(body.getAgentName()))) {
            fragment.rlAgent.setVisibility(View.GONE);
        } else {
            stringBuffer.append(TextUtil.getNullStr(body.getCity()));
            stringBuffer.append("  ");
            stringBuffer.append(TextUtil.getNullStr(body.getAgentName()));
            stringBuffer.append("  ");
            stringBuffer.append(TextUtil.getNullStr(body.getTeacher()));
            stringBuffer.append("  ");
            fragment.recommentAgent.setText(stringBuffer.toString());
            fragment.rlAgent.setVisibility(View.VISIBLE);
        }
    }

    public void setTextSize(TextView textView, String string, int normal, int sizeWidth) {
        Rect bounds = new Rect();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(string, 0, string.length(), bounds);
        int width = bounds.width();
        // Measures the text's drawn width with the view's own paint. Above 80% of the screen width
        // (864px on a 1080px screen), the view gets the fixed sizeWidth in dp; otherwise it gets
        // the normal value, and -2 is WRAP_CONTENT.
        if (width > DensityUtil.getScreenWidth(ctx) * 0.8) {//文本显示长度超过屏幕的0.8时，textview的宽度修改
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(ctx, sizeWidth);
            textView.setLayoutParams(layoutParams);

        } else {
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = normal;
            textView.setLayoutParams(layoutParams);

        }
    }


    public void drummerPlayerVote() {
        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.vote_ok));
        // The new count is read back from the displayed text by removing "X" and "票" and adding 1.
        // For example, "X12票" becomes 13. Any other leftover characters make Integer.valueOf throw
        // NumberFormatException.
        String ticket = fragment.ticket.getText().toString().replace("X", "").replace("票", "").trim();
        Integer integer = Integer.valueOf(ticket);
        ticket = (integer + 1) + "";
        fragment.ticket.setText(String.format(Res.getResString(ctx, R.string.ticket), ticket));
    }

    public void drummerCommentOk() {
        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_comment_showid_ok));
        // Resetting to page 1 makes the reloaded comments replace the list, so the new comment
        // appears, and then the dialog is closed.
        fragment.page = 1;
        getDrumemrComment(fragment.groupingId, fragment.page, fragment.pageSize);
        stopDialog();
    }

    public void playVideoCount() {
        // Parses the displayed play count the same way using "次", then adds 1. Clearing isPlay
        // stops later start clicks from reporting another play until onAutoplay sets it again.
        String counts = fragment.plays.getText().toString().replace("X", "").replace("次", "").trim();
        Integer integer = Integer.valueOf(counts);
        counts = (integer + 1) + "";
        fragment.plays.setText(String.format(Res.getResString(ctx, R.string.plays), counts));
        isPlay = false;

    }

    public void getGroupName(final int groupingNumer) {
        fragment.grouping = groupingNumer;
        // Codes 1 to 5 select a group name. Any other code leaves fragment.groupingName as it was,
        // though fragment.grouping is still updated.
        switch (groupingNumer) {
            case 1:
                fragment.groupingName = Res.getResString(ctx, R.string.infant_group);
                break;
            case 2:
                fragment.groupingName = Res.getResString(ctx, R.string.a_juvenile_group);
                break;
            case 3:
                fragment.groupingName = Res.getResString(ctx, R.string.b_juvenile_group);
                break;
            case 4:
                fragment.groupingName = Res.getResString(ctx, R.string.juvenile_group);
                break;
            case 5:
                fragment.groupingName = Res.getResString(ctx, R.string.adult_group);
                break;
            default:
                break;

        }
    }

    private void stopDialog() {
        // Dismisses the dialog only if it exists and is showing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }


        }
    }

    public void drummerComment(DrummerCommentVo body) {
        DrummerCommentAdapter ad = (DrummerCommentAdapter) fragment.drummerComment.getAdapter();
        // With no data, page 1 shows a "no comments" message and later pages show "no more". With
        // data, page 1 replaces the adapter's list and later pages append to it. Both paths end by
        // finishing the refresh.
        if (body.getData() == null) {
            if (fragment.page == 1) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.drummer_comment_no));
            } else {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
            }
        } else {
            int size = body.getData().size();
            if (fragment.page == 1) {
                ad.setmData(body.getData());
                ad.notifyDataSetChanged();
            } else {
                ad.getmData().addAll(body.getData());
                ad.notifyDataSetChanged();
            }

        }
        stopRefresh();
    }

    /**
     * 对应的接口请求数据
     **/
    public void setDrummerVote(final String groupid, int type) {
        // Each request method hands a parameter builder, an endpoint, an observer picked by a
        // string tag and a response class to httpModel. Voting sends the application token held by
        // the fragment.
        httpModel.setRequestUtil(HttpModel.getDrummerVote(groupid, fragment.appliction.token, type, fragment.activityType), HttpHost.DRUMMER_VOTE, httpModel.getObserver("10048"), BaseObjectRealize.class);

    }

    public void setDrummerPlayer(final String groupId) {
        httpModel.setRequestUtil(HttpModel.getDrummerDetail(groupId), HttpHost.GOODDRUMMER_PLAYERINFO, httpModel.getObserver("10050"), DrummerPlayerVo.class);
    }

    /**
     * Sends the same parameters as the detail request, but to the video-count endpoint.
     */
    public void setDrummerVideoCount(final String groupId) {
        httpModel.setRequestUtil(HttpModel.getDrummerDetail(groupId), HttpHost.GOODDRUMMER_VIDEOCOUNT, httpModel.getObserver("10062"), BaseObjectRealize.class);
    }


    public void getDrumemrComment(final String groupId, int page, int pageSize) {
        httpModel.setRequestUtil(HttpModel.getDrummerComment(groupId, page, pageSize, fragment.activityType), HttpHost.DRUMMER_COMMENTINFO, httpModel.getObserver("10051"), DrummerCommentVo.class);
    }

    public void putComment(final String substring, final String id) {
        ParentAppliction pap = (ParentAppliction) act.getApplication();
        // Posting a comment reads the token from the Application object cast to ParentAppliction.
        httpModel.setRequestUtil(HttpModel.getDrummerComment(pap.token, substring, id, fragment.activityType), HttpHost.DRUMMER_ADDCOMMENT, httpModel.getObserver("10052"), BaseObjectRealize.class);
    }

    public void stopRefresh() {

        // If a pull-to-refresh is in progress it is finished; otherwise a load-more is assumed and
        // finished.
        if (fragment.refresh.isRefreshing()) {
            fragment.refresh.finishRefresh();
        } else {
            fragment.refresh.finishLoadmore();
        }
    }
}
