/*
 * Drives a ranking screen for a fragment: it sets up the title bar, pull-to-refresh and a pager of
 * two-column grids, then requests player lists over HTTP and fills the grid of the page each
 * request names. Activity type 0 builds five tab-linked pages, one per group, each with its own
 * group type and page counter in PageObject.GoodDrummer. Any other type hides the tabs, shows
 * three filter spinners and builds a single page driven by the shared filters and page in
 * PageObject.TambourineDrummer. checkDrummer builds the pages, so it must run before drummerGroup
 * or the vote update reads mRecyclerPages. Page 1 replaces a grid's data, while later pages append
 * to it.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.adapter.DrummerPageAdapter;
import com.example.mdmf.parent.second.adapter.DrummerWorksItemAdapter;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.GridSpacesItemDecoration;
import com.example.mdmf.parent.view.Spinner.SprinnerIndex;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.annotations.NonNull;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.vo.DrummerGroupVo;

/**
 * Holds no widgets of its own; every view it touches is a field of the fragment, so those fields
 * must be bound before initView runs.
 */
public class DrummerRankingPresenter implements BaseViewPresenter {
    public PageObject pageObject;//页面数据
    public DrummerRankingFragment fragment;
    Activity act;
    Context ctx;
    public final String TAG = "DrummerPresenter";
    DrummerRankingHttpModel httpModel;
    /**
     * Maps each page key to its grid; insertion order is the page order that DrummerPageAdapter
     * receives.
     */
    public LinkedHashMap<PagerIndex, RecyclerView> mRecyclerPages;
    /**
     * Sum of the measured heights of the tab strip and the include view, added to by the two
     * layout listeners in initMeasure.
     */
    int height = 0;
    /**
     * Counts how many of those two listeners have fired; the pager height is set once it reaches
     * 2.
     */
    int check = 0;

    public DrummerRankingPresenter(DrummerRankingFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
        this.httpModel = new DrummerRankingHttpModel(this, act, ctx);
        pageObject = new PageObject();
    }


    @Override
    public void initView() {
        // The steps share one try, so an exception in an early step skips the later ones and is
        // only logged.
        try {
            initTab();
            initRefreshLayout();
            initMeasure();
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx,R.string.initview_exception));
            e.printStackTrace();
        }
    }

    private void initRefreshLayout() {
        // The fragment itself receives refresh and load-more callbacks; stopRefresh ends whichever
        // of the two is running.
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);
        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    @Override
    public String getString() {
        return "";
    }

    @Override
    public void initWebView(String url) {

    }

    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.drummer_popularity));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
        fragment.share.setVisibility(View.VISIBLE);
    }

    /**
     * Tab order must match the page order built in initPagers, ONE to FIVE, so that tab i shows
     * page i.
     */
    private void initTabs() {
        fragment.drummerTabs.addTab(createTab(R.string.infant_group));
        fragment.drummerTabs.addTab(createTab(R.string.a_juvenile_group));
        fragment.drummerTabs.addTab(createTab(R.string.b_juvenile_group));
        fragment.drummerTabs.addTab(createTab(R.string.juvenile_group));
        fragment.drummerTabs.addTab(createTab(R.string.adult_group));
    }

    /**
     * Builds one tab with a normal and a selected drawable and the text colors for the unselected
     * and selected states.
     */
    private QMUITabSegment.Tab createTab(@StringRes int key) {
        QMUITabSegment.Tab tab = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(ctx, R.drawable.whit),
                ContextCompat.getDrawable(ctx, R.drawable.img_hengxian),
                Res.getResString(ctx, key), false);
        tab.setTextColor(Res.getResColor(ctx, R.color.str_color_39c), Res.getResColor(ctx, R.color.str_color_e45));
        return tab;
    }

    /**
     * 根据活动类型初始化UI
     *
     * @param isDrummer true:敲鼓排名
     */
    private void initUI(boolean isDrummer) {
        // In drummer mode the spinners are hidden and the tab strip is shown; the other mode does
        // the reverse.
        fragment.spinnerAge.setVisibility(isDrummer ? View.GONE : View.VISIBLE);
        fragment.spinnerScale.setVisibility(isDrummer ? View.GONE : View.VISIBLE);
        fragment.spinnerStyle.setVisibility(isDrummer ? View.GONE : View.VISIBLE);
        fragment.drummerTabs.setVisibility(isDrummer ? View.VISIBLE : View.GONE);
        if (isDrummer) {
            initTabs();
            initPagers();
        } else {



            fragment.spinnerAge.setTag(Boolean.TRUE);
            fragment.spinnerScale.setTag(Boolean.TRUE);
            fragment.spinnerStyle.setTag(Boolean.TRUE);

            // Spinner.setDropDownVerticalOffset exists only from API 16, hence the version check;
            // each list opens 42dp below its spinner.
            if (Build.VERSION.SDK_INT >= 16) {
                fragment.spinnerAge.setDropDownVerticalOffset(DensityUtil.dip2px(ctx, 42));
                fragment.spinnerScale.setDropDownVerticalOffset(DensityUtil.dip2px(ctx, 42));
                fragment.spinnerStyle.setDropDownVerticalOffset(DensityUtil.dip2px(ctx, 42));
            }
            // Only page ONE is created here, so this mode has a single grid with no tab linkage.
            tambourinDrummer();
            fragment.pageAdapter = new DrummerPageAdapter(ctx, mRecyclerPages, this);
            fragment.stageWorksPage.setAdapter(fragment.pageAdapter);
            fragment.stageWorksPage.setCurrentItem(0);


            // Each spinner gets its own option array; the open list uses a different row layout
            // from the closed spinner.
            ArrayAdapter<CharSequence> adapter = setSprinnerAdapterHint(SprinnerIndex.ONE);
            adapter.setDropDownViewResource(R.layout.spinner_item_text);
            fragment.spinnerAge.setAdapter(adapter);

            adapter = setSprinnerAdapterHint(SprinnerIndex.TWO);
            adapter.setDropDownViewResource(R.layout.spinner_item_text);
            fragment.spinnerScale.setAdapter(adapter);

            adapter = setSprinnerAdapterHint(SprinnerIndex.THREE);
            adapter.setDropDownViewResource(R.layout.spinner_item_text);
            fragment.spinnerStyle.setAdapter(adapter);





            // Each dropdown spans the full screen width in pixels.
            fragment.spinnerAge.setDropDownWidth(QMUIDisplayHelper.getDisplayMetrics(ctx).widthPixels);
            fragment.spinnerScale.setDropDownWidth(QMUIDisplayHelper.getDisplayMetrics(ctx).widthPixels);
            fragment.spinnerStyle.setDropDownWidth(QMUIDisplayHelper.getDisplayMetrics(ctx).widthPixels);


            // Positions are 0-based while request values are 1-based: choosing the third age item
            // sets groupType 3. The page goes back to 1 so upRecycler replaces the grid instead of
            // appending. The request always targets PagerIndex.ONE, the only page in this mode.
            fragment.spinnerAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    pageObject.getTambourineDrummer().setGroupType(position+1);
                    pageObject.getTambourineDrummer().setPage(1);
                    int current = fragment.stageWorksPage.getCurrentItem();
                     getDrummerGrouping(current, fragment.pageSize, PagerIndex.ONE, fragment.activityType);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Same flow as the age spinner, for the scale filter: the item at position 0 sends
            // scale 1.
            fragment.spinnerScale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    pageObject.getTambourineDrummer().setScale(position+1);
                    pageObject.getTambourineDrummer().setPage(1);
                    int current = fragment.stageWorksPage.getCurrentItem();
                     getDrummerGrouping(current, fragment.pageSize, PagerIndex.ONE, fragment.activityType);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });



            // Same flow again, for the style filter.
            fragment.spinnerStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    pageObject.getTambourineDrummer().setStyle(position+1);
                    pageObject.getTambourineDrummer().setPage(1);
                    int current = fragment.stageWorksPage.getCurrentItem();
                     getDrummerGrouping(current, fragment.pageSize, PagerIndex.ONE, fragment.activityType);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });



        }

    }
    /**
     * The age array is loaded first as a default, so an index other than ONE, TWO or THREE still
     * yields age options. Each call returns a new adapter.
     */
    public ArrayAdapter setSprinnerAdapterHint(SprinnerIndex sprinnerIndex) {
        CharSequence[] charSequenceArray = ctx.getResources().getTextArray(R.array.rank_age_group_array);
        if (SprinnerIndex.ONE ==sprinnerIndex ) {
            charSequenceArray = ctx.getResources().getTextArray(R.array.rank_age_group_array);
        } else if (SprinnerIndex.TWO ==sprinnerIndex ) {
            charSequenceArray =ctx.getResources().getTextArray(R.array.rank_scale_group_array);
        }
        else if (SprinnerIndex.THREE ==sprinnerIndex ) {
            charSequenceArray =ctx.getResources().getTextArray(R.array.rank_style_group_array);
        }

        ArrayAdapter<CharSequence> adapter = new
                ArrayAdapter<CharSequence>(ctx, R.layout.spinner_text, charSequenceArray) {
                };
        return adapter;
    }


    /**
     * 初始化敲鼓达人参数
     */
    private void tambourinDrummer() {
        // Replaces any previous map, which drops the old grids; initPagers relies on this to start
        // from page ONE before adding the rest.
        mRecyclerPages = new LinkedHashMap<>();
        mRecyclerPages.put(PagerIndex.ONE, setRecycle(PagerIndex.ONE));
    }


    /**
     * 查询表演类型
     *
     * @param activityType 0:表演
     */
    public void checkDrummer(int activityType) {
        // Type 0 fetches every tab: the loop runs once per entry in GoodDrummer's pages array
        // (five at start), and position i goes to the page that PagerIndex.getPagerFromPositon
        // maps it to. Otherwise only the pager's current item is fetched.
        boolean isDrummer = activityType == 0;
        initUI(isDrummer);
        if (isDrummer) {
            for (int i = 0; i < pageObject.getGoodDrummer().getPages().length; i++) {
                getDrummerGrouping(i, fragment.pageSize, PagerIndex.getPagerFromPositon(i), activityType);
            }
        } else {
            int current = fragment.stageWorksPage.getCurrentItem();
             getDrummerGrouping(current, fragment.pageSize, PagerIndex.getPagerFromPositon(current), activityType);
        }
    }

    /**
     * 刷新分页
     *
     * @param activityType 0:表演
     */
    public void onRefreshPage(int activityType) {
        // Same fetch as checkDrummer without rebuilding the UI; each page's stored page number
        // decides whether the reply replaces or extends its grid.
        boolean isDrummer = activityType == 0;
        if (isDrummer) {
            for (int i = 0; i < pageObject.getGoodDrummer().getPages().length; i++) {
                getDrummerGrouping(i, fragment.pageSize, PagerIndex.getPagerFromPositon(i), activityType);
            }
        } else {
            int current = fragment.stageWorksPage.getCurrentItem();
             getDrummerGrouping(current, fragment.pageSize, PagerIndex.getPagerFromPositon(current), activityType);
        }
    }



    private void initPagers() {
        tambourinDrummer();
        mRecyclerPages.put(PagerIndex.TWO, setRecycle(PagerIndex.TWO));
        mRecyclerPages.put(PagerIndex.THREE, setRecycle(PagerIndex.THREE));
        mRecyclerPages.put(PagerIndex.FOUR, setRecycle(PagerIndex.FOUR));
        mRecyclerPages.put(PagerIndex.FIVE, setRecycle(PagerIndex.FIVE));

        // The adapter receives the map in insertion order, ONE to FIVE; initTabs has already added
        // the five tabs that setupWithViewPager links to these pages.
        fragment.pageAdapter = new DrummerPageAdapter(ctx, mRecyclerPages, this);
        fragment.stageWorksPage.setAdapter(fragment.pageAdapter);
        fragment.drummerTabs.setupWithViewPager(fragment.stageWorksPage, false);
        fragment.stageWorksPage.setCurrentItem(0);
    }



    public void startBaseFragment(BaseFragment fragment) {
        this.fragment.startBaseFragment(fragment);
    }

    /**
     * 当前页面RecyleVier 以及对应的Adapter
     *
     * @param key 当前RecycleView 所对应的key值
     * @return 当前RecycleView 以及对应的Adapter
     */
    private RecyclerView setRecycle(PagerIndex key) {
        // Inflated without a parent; DrummerPageAdapter receives the grid through mRecyclerPages.
        RecyclerView baseRecyclerview = (RecyclerView) LayoutInflater.from(ctx).inflate(R.layout.ranking_recyclerview, null);
        GridLayoutManager gradeLayoutManager = new GridLayoutManager(ctx, 2);
        // Nested scrolling is turned off so the grid does not take scroll events from the
        // enclosing layout.
        baseRecyclerview.setNestedScrollingEnabled(false);
        int spacingInPixels = ctx.getResources().getDimensionPixelSize(R.dimen.margin_size_5);
        baseRecyclerview.addItemDecoration(new GridSpacesItemDecoration(spacingInPixels, spacingInPixels));
        baseRecyclerview.setLayoutManager(gradeLayoutManager);
        baseRecyclerview.setHasFixedSize(false);
        // Each grid starts with an empty list and knows its own key and this presenter.
        DrummerWorksItemAdapter gradesAdapter = new DrummerWorksItemAdapter(ctx, act, new LinkedList<>(), this, key);
        baseRecyclerview.setAdapter(gradesAdapter);
        return baseRecyclerview;
    }


    /**
     * 两个布局测量完成后，用屏幕高度减去其高度作为分页高度
     */
    public void initMeasure() {
        // Two layout listeners each add one view's height and increment check, and whichever fires
        // second sets the pager height to the display height minus the sum. Example: a 1920px
        // display, a 120px tab strip and a 150px include give a 1650px pager.
        check = 0;
        ViewTreeObserver tabVto = fragment.drummerTabs.getViewTreeObserver();
        tabVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so this view's height is added only on the first layout pass.
                fragment.drummerTabs.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                height = fragment.drummerTabs.getHeight() + height;
                check++;
                if (check >= 2) {
                    ViewGroup.LayoutParams s = fragment.stageWorksPage.getLayoutParams();
                    s.height = DensityUtil.getDefaultDisplayHeight(act) - height;
                    fragment.stageWorksPage.setLayoutParams(s);
                }
            }
        });


        ViewTreeObserver includeVto = fragment.include.getViewTreeObserver();
        includeVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once for the same reason as the tab listener.
                fragment.include.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                height = fragment.include.getHeight() + height;
                check++;
                if (check >= 2) {
                    ViewGroup.LayoutParams s = fragment.stageWorksPage.getLayoutParams();
                    s.height = DensityUtil.getDefaultDisplayHeight(act) - height;
                    fragment.stageWorksPage.setLayoutParams(s);
                }
            }
        });
    }


    /**
     * 显示选手列表
     */
    public void drummerGroup(LinkedList<DrummerGroupVo.DataBean> dataListBean, PagerIndex pagerIndex) {
        upRecycler(dataListBean, pagerIndex);
    }


    private void upRecycler(@NonNull LinkedList<DrummerGroupVo.DataBean> dataListBeenList, PagerIndex pagerIndex) {
        // Casts the adapter of the grid named by pagerIndex; the map must hold that key.
        DrummerWorksItemAdapter adapter = (DrummerWorksItemAdapter) mRecyclerPages.get(pagerIndex).getAdapter();

        // The page number just requested decides the merge: type 0 reads that tab's own counter
        // (position from PagerIndex.getPositonFromIndex), type 1 reads the shared counter.
        int current = 0;
        if (fragment.activityType == 0) {
            current = pageObject.getGoodDrummer().getPages(PagerIndex.getPositonFromIndex(pagerIndex));
        } else if (fragment.activityType == 1) {
            current = pageObject.getTambourineDrummer().getPage();
        }

        // Page 1 replaces the list, as after a spinner change; any other page appends, as for
        // load-more.
        if (current == 1)
        {
            adapter.setmData(dataListBeenList);

            if (dataListBeenList.size()==0){

            }

        }else
        {
            adapter.getmData().addAll(dataListBeenList);
        }

        // The whole grid is redrawn in both cases.
        adapter.notifyDataSetChanged();
    }


    /**
     * 一级敲鼓达人投票
     */
    public void drummerPlayerVote() {
        // Only shows the success message; no vote count changes.
        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.vote_ok));
    }

    /**
     * 投票成功后给对应选手票数加一
     */
    public void drummerPlayerVote(int position, int groupNumber) {
        try {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.vote_ok));
            // groupNumber is 1-based: group 1 maps to position 0 and that position's page. If the
            // map holds no page for the key, the null check skips the update; a bad item position
            // throws and is only printed, after the message has already been shown.
            RecyclerView recyclerView = mRecyclerPages.get(PagerIndex.getPagerFromPositon(groupNumber-1));
            if (recyclerView != null) {
                DrummerWorksItemAdapter worksItemAdapter = (DrummerWorksItemAdapter) recyclerView.getAdapter();
                DrummerGroupVo.DataBean dataBean = (DrummerGroupVo.DataBean) worksItemAdapter.getmData().get(position);
                // Raises the vote count locally by one instead of reloading the list.
                dataBean.setTicket(dataBean.getTicket()+1);
                worksItemAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 敲鼓达人选手
     */
    public void getDrummerGrouping( int current,int limit,PagerIndex pagerIndex, int activityType) {

        // Type 0 sends the tab's own group type and page: current 2 sends groupType 3 and
        // pages[2], which is 1 at start. Other types send the three filters and the shared page.
        // The reply observer is given pagerIndex, which names the grid to fill.
        if (activityType == 0) {
            PageObject.GoodDrummer goodDrummer = pageObject.getGoodDrummer();
            httpModel.setRequestUtil(
                    HttpModel.getDrummerGrouping(goodDrummer.getGroupType(current), goodDrummer.getPages(current), limit),
                    HttpHost.GOODDRUMMER_RANKING, httpModel.getObserver("10047", pagerIndex), DrummerGroupVo.class);
        } else {
            PageObject.TambourineDrummer tambourineDrummer = pageObject.getTambourineDrummer();
            httpModel.setRequestUtil(
                    HttpModel.getDrummerGrouping(tambourineDrummer.groupType, tambourineDrummer.scale, tambourineDrummer.style, tambourineDrummer.page, limit),
                    HttpHost.TAMBOURINEDRUMMER_RANKING, httpModel.getObserver("10047", pagerIndex), DrummerGroupVo.class);
        }
    }

    /**
     * 敲鼓达人点赞
     */
    public void setDrummerVote(String groupId, int groupNumber, int position) {
        // Sends the group id, the token held by the fragment's application object and the activity
        // type; the observer gets position and groupNumber, the same pair that
        // drummerPlayerVote(int, int) takes to update one count.
        httpModel.setRequestUtil(HttpModel.getDrummerVote(groupId, fragment.appliction.token, groupNumber, fragment.activityType), HttpHost.DRUMMER_VOTE,
                httpModel.getObserver("10048", position, groupNumber), BaseObjectRealize.class);


    }
    /**
     * 停止刷新
     */
    public void stopRefresh() {
        // A running pull-down refresh is ended; otherwise the load-more footer is ended.
        if (fragment.refresh.isRefreshing()) {
            fragment.refresh.finishRefresh();
        } else {
            fragment.refresh.finishLoadmore();
        }
    }

    /**
     * 页面参数+相关方法/分页记录
     */
    class PageObject {
        /**
         * Both filter sets start at 1 with page 1. GoodDrummer index i is tab position i: group
         * types 1 to 5, each starting on page 1.
         */
        TambourineDrummer tambourineDrummer = new TambourineDrummer(1, 1, 1, 1);
        GoodDrummer goodDrummer = new GoodDrummer(new int[]{1,2,3,4,5}, new int[]{1, 1, 1, 1 ,1 });

        public PageObject() {
        }

        public TambourineDrummer getTambourineDrummer() {
            return tambourineDrummer;
        }

        public void setTambourineDrummer(TambourineDrummer tambourineDrummer) {
            this.tambourineDrummer = tambourineDrummer;
        }

        public GoodDrummer getGoodDrummer() {
            return goodDrummer;
        }

        public void setGoodDrummer(GoodDrummer goodDrummer) {
            this.goodDrummer = goodDrummer;
        }


        /**
         * 敲鼓达人分类
         */
        class GoodDrummer {
            /**
             * Group type sent for each tab position.
             */
            int[] groupType;
            /**
             * Current page of each tab position; its length sets how many tabs checkDrummer and
             * onRefreshPage fetch.
             */
            int[] pages;


            public GoodDrummer(int[] groupType, int[] pages) {
                this.groupType = groupType;
                this.pages = pages;
            }

            /**
             * No range check: a position outside 0 to length-1 throws
             * ArrayIndexOutOfBoundsException.
             */
            public int getGroupType(int pagerIndex) {
                return groupType[pagerIndex ];
            }

            public void setGroupType(int[] groupType) {
                this.groupType = groupType;
            }

            public int getPages(int pagerIndex) {
                return pages[pagerIndex ];
            }

            /**
             * Returns the stored array itself, so writes through it change the stored pages.
             */
            public int[] getPages() {
                return pages  ;
            }

            public void setPages(int[] pages) {
                this.pages = pages;
            }

            /**
             * Updates one tab's page in place; for example, index 1 set to 2 makes the second
             * tab's next request ask for page 2.
             */
            public void  setPages(int index , int pages) {
                this.pages[index ] = pages ;
            }
        }

        /**
         * 敲鼓达人分类
         */
        class TambourineDrummer {
            /**
             * getDrummerGrouping reads these fields directly; the spinner listeners set them to
             * position+1.
             */
            int groupType;
            int scale;
            int style;
            /**
             * 该分类下的分页
             */
            int page = 1;

            public TambourineDrummer(int groupType, int scale, int style, int page) {
                this.groupType = groupType;
                this.scale = scale;
                this.style = style;
                this.page = page;
            }

            public int getGroupType() {
                return groupType;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }

            public int getScale() {
                return scale;
            }

            public void setScale(int scale) {
                this.scale = scale;
            }

            public int getStyle() {
                return style;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }
        }
    }
}
