/*
 * Combines a search field, a history list of past queries and a RecyclerView of results supplied
 * by the host. The history is kept in the SQLite records table through RecordSQLiteOpenHelper.
 * Typing filters the history with a LIKE query. Pressing Enter passes the text to ICallBack and
 * stores the trimmed text unless it is already present. Tapping a history entry fills the field
 * and searches with it. The host then calls searchShowData or searchActivitsData, which show the
 * results and tag each clicked row with its data bean before calling the shared item listener.
 * Typing again hides the results and brings the history back.
 */
package com.example.mdmf.parent.view.searchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.orhanobut.logger.Logger;

import java.util.LinkedList;
import java.util.List;

import mdmf.example.com.querytool.dto.Search;
import mdmf.example.com.querytool.dto.vo.ActivitsSearch;

public class SearchView extends LinearLayout {

    private Context context;

    private RecyclerView result;
    private ImageView clear;
    private TextView toast;
    private ImageView searchBack;

    private SearchEditView et_search;
    private RelativeLayout search_block;
    private SearchListView listView;

    private RecordSQLiteOpenHelper helper;
    private SQLiteDatabase db;
    /**
     * Current history adapter; queryData replaces it on each query and closes the cursor of the
     * adapter it replaces.
     */
    private BaseAdapter adapter;

    private ICallBack mCallBack;
    private bCallBack bCallBack;

    private Float textSizeSearch;
    private int textColorSearch;
    private String textHintSearch;
    /**
     * Height in pixels given to the search block layout, 150 unless the layout attribute sets it.
     */
    private int searchBlockHeight;
    private int searchBlockColor;


    /**
     * 布局文件中的加载，系统调用的构造函数，必须重写
     *
     * @param context
     * @param attrs
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 将值付给属性
        initAttrs(context, attrs);
        init();
    }


    /**
     * Skips initAttrs, so the fields keep Java defaults: text color 0, a null hint and a search
     * block height of 0.
     */
    public SearchView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // 将值付给属性
        initAttrs(context, attrs);
        init();
    }


    // 读取自定义属性
    private void initAttrs(Context con, AttributeSet attrs) {
        // Attributes are read by position in the Search_View array: 2 is the text size (default 12
        // px), 3 the color (default colorText), 4 the hint and 5 the block height (default 150).
        TypedArray types = con.obtainStyledAttributes(attrs,
                R.styleable.Search_View);
        // 下面进行赋值。
        textSizeSearch = types.getDimension(2, 12);
        int colorSearch = con.getResources().getColor(R.color.colorText);
        textColorSearch = types.getColor(3, colorSearch);
        textHintSearch = types.getString(4);
        searchBlockHeight = types.getInteger(5, 150);
        types.recycle();
    }

    /**
     * 初始化
     */
    private void init() {
        // Views must exist before queryData, which sets the adapter on listView; the empty query
        // then lists all history.
        initView();
        helper = new RecordSQLiteOpenHelper(context);
        queryData("");
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every history row, then queries again so the list shows empty.
                deleteData();
                queryData("");
            }
        });
        // 按下回车键时触发搜索并保存搜索记录
        et_search.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN runs the search once per press instead of on both the down
                // and up events.
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (searchBack != null && searchBack.getVisibility() == VISIBLE) {
                        Logger.e("a");
                    }
                    // The callback receives the raw text, while history checks and stores the
                    // trimmed form: '  tea ' searches '  tea ' but records 'tea'. An empty field
                    // is stored once as an empty entry.
                    if (mCallBack != null) {
                        mCallBack.SearchAciton(et_search.getText().toString());
                    }
                    String tempName = et_search.getText().toString();
                    boolean hasData = hasData(tempName.trim());
                    if (!hasData) {
                        insertData(et_search.getText().toString().trim());
                        queryData("");
                    }
                }
                // Returning false does not consume the key.
                return false;
            }
        });


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Newlines are removed before filtering. Any edit, including one made by setText,
                // reopens the history list and hides the results.
                String tempName = s.toString().replace("\n", "");
                queryData(tempName);

                if (listView.getVisibility() == GONE) {
                    listView.setVisibility(VISIBLE);
                    result.setVisibility(GONE);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Rows use simple_list_item_1, so the name sits in text1. mCallBack is called
                // without a null check, so setOnClickSearch must run before a history entry is
                // tapped.
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                String name = tv.getText().toString();
                et_search.setText(name);
                mCallBack.SearchAciton(name);
                // Hidden after setText, because setText's afterTextChanged has just made the list
                // visible again.
                listView.setVisibility(GONE);
            }

        });

        searchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bCallBack != null) {
                    bCallBack.BackAciton();
                }
            }
        });
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        et_search = (SearchEditView) findViewById(R.id.et_search);
        et_search.setTextSize(12);
        et_search.setTextColor(textColorSearch);
        et_search.setHint(textHintSearch);
        // After the clear icon empties the field, the results and the toast are hidden; the toast
        // is only touched when result exists.
        et_search.setOnClickLinstener(new OnClickLinstener() {
            @Override
            public void onclick(View view) {
                if (result != null) {
                    result.setVisibility(GONE);
                    if (toast != null) {
                        toast.setVisibility(GONE);
                    }
                }
            }
        });
        search_block = (RelativeLayout) findViewById(R.id.search_block);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) search_block.getLayoutParams();
        // Applies the attribute height in pixels; with the one-argument constructor it is 0.
        layoutParams.height = searchBlockHeight;
        search_block.setLayoutParams(layoutParams);
        listView = (SearchListView) findViewById(R.id.listView);
        clear = (ImageView) findViewById(R.id.clear);
        toast = (TextView) findViewById(R.id.toast);
        searchBack = (ImageView) findViewById(R.id.search_back);
        result = findViewById(R.id.result);
       }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the history list.
     */
    public void listView(int type) {
        listView.setVisibility(type);
    }
    /**
     * 模糊查询数据
     */
    private void queryData(String tempName) {
        // Captured before the adapter is replaced, so the old cursor is closed only after the list
        // holds the new adapter.
        Cursor oldCursor = adapter instanceof SimpleCursorAdapter
                ? ((SimpleCursorAdapter) adapter).getCursor() : null;
        // id is aliased to _id because CursorAdapter needs that column. Rows come newest first. An
        // empty tempName gives '%%', which matches every row, and a % or _ typed by the user acts
        // as a wildcard.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ",
                new String[] { "%" + tempName + "%" });
        // 創建adapter適配器對象
        adapter = new SimpleCursorAdapter(context,
                android.R.layout.simple_list_item_1, cursor,
                new String[] { "name" }, new int[] { android.R.id.text1 },
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        // 設置适配器
        listView.setAdapter(adapter);
        if (oldCursor != null) {
            oldCursor.close();
        }
        adapter.notifyDataSetChanged();
        System.out.println(cursor.getCount());
    }

    public void setSearchValue(){

    }

    /**
     * 清空数据
     */
    private void deleteData() {
        // Opens the database, deletes every row and closes it again.
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

    /**
     * 查询数据库是否含有该数据
     */
    private boolean hasData(String tempName) {
        // Exact match on name, unlike queryData's LIKE; found is true when at least one row
        // exists.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name =?",
                new String[] { tempName });
//        判断是否有下一个
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    /**
     * 插入数据
     */
    private void insertData(String tempName) {
        // The name is bound as a parameter, so quotes in it need no escaping.
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)",
                new Object[] { tempName });
        db.close();
    }

    public void setOnClickSearch(ICallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setOnClickBack(com.example.mdmf.parent.view.searchview.bCallBack bCallBack) {
        this.bCallBack = bCallBack;
    }


    /**
     * Shared by both result adapters. The clicked view's tag holds a Search.DataBean or an
     * ActivitsSearch.DataBean, depending on which method filled the list.
     */
    BaseRecyclerAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    public void searchShowData(LinkedList<Search.DataBean> date) {
        // Reuses the adapter when result already holds a ShowItemAdapter; otherwise a new one
        // replaces whatever was there, including an ActivityItemAdapter. With result null, nothing
        // is shown and no click listener is set.
        ShowItemAdapter showItemAdapter = null;
        if (result != null) {
            if (result.getAdapter() instanceof ShowItemAdapter) {
                showItemAdapter = (ShowItemAdapter) result.getAdapter();
                showItemAdapter.setmData(date);
                showItemAdapter.notifyDataSetChanged();

                result.setVisibility(VISIBLE);
                if (toast != null) {
                    toast.setVisibility(VISIBLE);
                }

            } else {
                showItemAdapter = new ShowItemAdapter(context, date);
                result.setAdapter(showItemAdapter);
                result.setVisibility(VISIBLE);
                if (toast != null) {
                    toast.setVisibility(VISIBLE);
                }
            }
        }


        if (showItemAdapter != null) {
            // The listener is set again on every call. It reads the adapter's list, cast to
            // LinkedList, and puts the clicked bean on the row view's tag before forwarding, so
            // the host gets the bean with getTag.
            final LinkedList<Search.DataBean> dataBeen = (LinkedList<Search.DataBean>) showItemAdapter.getmData();
            showItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int pos) {

                    if (onItemClickListener != null) {
                        itemView.setTag(dataBeen.get(pos));
                        onItemClickListener.onItemClick(itemView, pos);
                    }
                }
            });
        }
    }

    /**
     * Same flow as searchShowData for activity results, with the click listener set inside the
     * result check.
     */
    public void searchActivitsData(LinkedList<ActivitsSearch.DataBean> date) {
        ActivityItemAdapter itemAdapter = null;
        if (result != null) {
            if (result.getAdapter() instanceof ActivityItemAdapter) {
                itemAdapter = (ActivityItemAdapter) result.getAdapter();
                itemAdapter.setmData(date);
                itemAdapter.notifyDataSetChanged();

                result.setVisibility(VISIBLE);
                if (toast != null) {
                    toast.setVisibility(VISIBLE);
                }

            } else {
                itemAdapter = new ActivityItemAdapter(context, date);
                result.setAdapter(itemAdapter);
                itemAdapter.notifyDataSetChanged();
                result.setVisibility(VISIBLE);
                if (toast != null) {
                    toast.setVisibility(VISIBLE);
                }
            }

            if (itemAdapter != null) {
                final LinkedList<ActivitsSearch.DataBean> dataBeen = (LinkedList<ActivitsSearch.DataBean>) itemAdapter.getmData();
                itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int pos) {
                        if (onItemClickListener != null) {
                            itemView.setTag(dataBeen.get(pos));
                            onItemClickListener.onItemClick(itemView, pos);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows each Search.DataBean by its name in recycler_search_item.
     */
    static class ShowItemAdapter extends BaseRecyclerAdapter<Search.DataBean> {
        public ShowItemAdapter(Context ctx, List<Search.DataBean> mData) {
            super(ctx, mData);
        }


        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_search_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, Search.DataBean item) {
            TextView value = holder.getTextView(R.id.value);
            value.setText(item.getName());
        }
    }
    /**
     * Uses the same row layout as ShowItemAdapter, filled with the activity name.
     */
    static class ActivityItemAdapter extends BaseRecyclerAdapter<ActivitsSearch.DataBean> {

        public ActivityItemAdapter(Context ctx, LinkedList<ActivitsSearch.DataBean> mData) {
            super(ctx, mData);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_search_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, ActivitsSearch.DataBean item) {
            TextView value = holder.getTextView(R.id.value);
            value.setText(item.getActivityname());
        }
    }
}
