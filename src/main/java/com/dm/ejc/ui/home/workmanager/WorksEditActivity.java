/*
 * Screen for publishing a new work or editing an existing one: name, price, stock, category, up to
 * five main pictures, a list of detail pictures each with a caption, and optional specification
 * rows. When the "edit" extra is set, onCreate calls loadData, which fills the shared lists and
 * adds the specification rows; otherwise the form starts empty. Picked images are compressed,
 * written to a temp file and uploaded one at a time. Each returned path is appended to mMainList,
 * or to mDetailList together with an empty caption in mInfoList. Category choice takes two
 * EventBus "type" events, and doSave validates the form, posts it and finishes with RESULT_OK.
 */
package com.dm.ejc.ui.home.workmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.MessageEvent;
import com.dm.ejc.bean.SpecificationsBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.utils.BitmapUtils;
import com.dm.ejc.utils.FileUtil;
import com.dm.ejc.utils.GlideImageLoader;
import com.dm.ejc.utils.PhotoCompress;
import com.dm.ejc.widgets.EmojiEdtText;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description   发布/编辑作品
 */
public class WorksEditActivity extends BaseActivity {

    /**
     * Endpoint shared by loadData and doSave; the two calls differ only in the code string passed
     * with it ("1027", "1028" or "1029").
     */
    private static final String URL = "http://api.example/index.php/Api/ChatIndex/ChatIndex";
    /**
     * Picker request for main pictures; more than one may be selected.
     */
    private static final int REQUEST_MAIN = 101;
    /**
     * Picker request for a single detail picture.
     */
    private static final int REQUEST_DETAIL_PICK = 102;
    /**
     * Return from DetailImageActivity, where a detail caption is edited or the picture is deleted.
     */
    private static final int REQUEST_DETAIL = 103;
    /**
     * Cap on main pictures: the picker limit is MAX_MAIN minus the current count, and the main
     * adapter hides its add cell once the count reaches it.
     */
    private static final int MAX_MAIN = 5;

    @BindView(R.id.tv_goods_name)
    EmojiEdtText mTvGoodsName;
    @BindView(R.id.rv_main_icon)
    RecyclerView mRvMainIcon;
    @BindView(R.id.ed_price)
    EditText mAddPrice;
    @BindView(R.id.ed_stock)
    EditText mAddStock;
    @BindView(R.id.view_bottom_size)
    View mViewBottomSize;
    @BindView(R.id.bt_add_size)
    ImageView mBtAddSize;
    @BindView(R.id.rl_size)
    RelativeLayout mRlSize;
    @BindView(R.id.rl_price)
    RelativeLayout mRlPrice;
    @BindView(R.id.tv_people_describe)
    TextView mTvPeopleDescribe;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_new_works)
    LinearLayout mActivityNewWorks;
    @BindView(R.id.ll_add_specification)
    LinearLayout mLlAddSpecification;

    /**
     * Read once from the intent in onCreate; it picks the title, triggers loadData, and makes
     * doSave send code 1029 with gooId.
     */
    private boolean edit;
    /**
     * False while the first-level category is pending. onTypeEvent sets it to true before opening
     * the second-level screen, so the next "type" event is treated as the final choice.
     */
    private boolean chooseSecond;
    /**
     * An empty string means no category has been chosen, and doSave rejects the form.
     */
    private String cateId = "";
    /**
     * Server paths of the main pictures. mMainAdapter holds this same list, so changes show up
     * after notifyDataSetChanged.
     */
    private List<String> mMainList = new ArrayList<>();
    /**
     * mDetailList and mInfoList are parallel: caption i belongs to detail picture i, so every add
     * or remove must touch both lists at the same index.
     */
    private List<String> mDetailList = new ArrayList<>();
    private List<String> mInfoList = new ArrayList<>();
    private PicAdapter mMainAdapter;
    private PicAdapter mDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_works);
        ButterKnife.bind(this);
        // Registered before loadData can run; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        edit = getIntent().getBooleanExtra("edit", false);
        initToolBar(R.mipmap.back, edit ? "编辑作品" : "发布作品", getString(R.string.save));
        // A null caption list puts this adapter in main-picture mode.
        mMainAdapter = new PicAdapter(mMainList, null);
        mRvMainIcon.setLayoutManager(new GridLayoutManager(this, 4));
        // Nested scrolling is turned off so the list does not scroll on its own inside the page.
        mRvMainIcon.setNestedScrollingEnabled(false);
        mRvMainIcon.setAdapter(mMainAdapter);
        mDetailAdapter = new PicAdapter(mDetailList, mInfoList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mDetailAdapter);
        if (edit) {
            loadData();
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.rl_size, R.id.tv_people_describe, R.id.iv_left, R.id.tv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                doSave();
                break;
            case R.id.rl_size:
                // Adds an empty specification row for the user to fill in.
                addSize("", "");
                break;
            case R.id.tv_people_describe:
                // Reset so that the next "type" event counts as the first-level choice.
                chooseSecond = false;
                startActivity(new Intent(this, GoodsCategoryActivity.class));
                break;
        }
    }

    /**
     * 选择分类：一级分类选完后再选二级分类
     */
    @Subscriber(tag = "type")
    public void onTypeEvent(MessageEvent event) {
        // The first event only opens the second-level screen, and its id is ignored. The second
        // event stores the id and label. Example: pick a top category (event 1 opens the second
        // screen), then pick a subcategory (event 2 sets cateId).
        if (!chooseSecond) {
            chooseSecond = true;
            startActivity(new Intent(this, GoodsSecondCategoryActivity.class));
        } else {
            cateId = event.getId();
            mTvPeopleDescribe.setText(event.getMessage());
        }
    }

    /**
     * 添加规格
     */
    private void addSize(String norms, String price) {
        // The row is inflated without being attached and is added below, so the delete listener
        // can capture it first.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_works_edit_size, mLlAddSpecification, false);
        ((EditText) view.findViewById(R.id.ed_size_norms)).setText(norms);
        ((EditText) view.findViewById(R.id.ed_size_price)).setText(price);
        // Deleting removes only this row, then re-checks whether any rows are left.
        view.findViewById(R.id.iv_size_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlAddSpecification.removeView(view);
                showSize();
            }
        });
        mLlAddSpecification.addView(view);
        showSize();
    }

    private void showSize() {
        // Any specification row hides the single price row and shows the divider; doSave then no
        // longer requires price. Example: 0 rows shows price, 1 row hides it.
        boolean hasSize = mLlAddSpecification.getChildCount() > 0;
        mRlPrice.setVisibility(hasSize ? View.GONE : View.VISIBLE);
        mViewBottomSize.setVisibility(hasSize ? View.VISIBLE : View.GONE);
    }

    private String fullUrl(String path) {
        // Paths stored from the server are relative, so any value not starting with "http" gets
        // the host prefix for display and preview.
        return path.startsWith("http") ? path : "http://app.example" + path;
    }

    private void onPicClick(boolean detail, int position) {
        // position equal to the list size is the trailing add cell.
        if (position == (detail ? mDetailList : mMainList).size()) {
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());
            imagePicker.setMultiMode(!detail);
            imagePicker.setShowCamera(true);
            imagePicker.setCrop(false);
            // Example: with 2 main pictures already uploaded, the picker allows 5 - 2 = 3 more;
            // detail picks are always one at a time.
            imagePicker.setSelectLimit(detail ? 1 : MAX_MAIN - mMainList.size());
            startActivityForResult(new Intent(this, ImageGridActivity.class), detail ? REQUEST_DETAIL_PICK : REQUEST_MAIN);
        } else if (detail) {
            // Tapping an existing detail picture opens its editor with the full URL, the current
            // caption and the index, which is handed back in onActivityResult.
            startActivityForResult(new Intent(this, DetailImageActivity.class).putExtra("url", fullUrl(mDetailList.get(position)))
                    .putExtra("body", mInfoList.get(position)).putExtra("position", position), REQUEST_DETAIL);
        } else {
            // Tapping a main picture previews all of them from the tapped index, using full URLs.
            ArrayList<ImageItem> images = new ArrayList<>();
            for (String pic : mMainList) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = fullUrl(pic);
                images.add(imageItem);
            }
            startActivity(new Intent(this, PreviewActivity.class).putExtra("images", images).putExtra("position", position));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or editor returns no data, so nothing changes.
        if (data == null) {
            return;
        }
        // Result code 1001 from the detail editor: "del" removes the entry from both parallel
        // lists; otherwise the new caption replaces the one at that index.
        if (requestCode == REQUEST_DETAIL && resultCode == 1001) {
            int position = data.getIntExtra("position", 0);
            if (data.getBooleanExtra("del", false)) {
                mDetailList.remove(position);
                mInfoList.remove(position);
            } else {
                mInfoList.set(position, data.getStringExtra("info"));
            }
            mDetailAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_MAIN || requestCode == REQUEST_DETAIL_PICK) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    // Each picked image is uploaded separately, and its index gives it its own
                    // temp file name (ejc0.jpg, ejc1.jpg, …).
                    doUploadIcon(images.get(i).path, requestCode == REQUEST_DETAIL_PICK, i);
                }
            }
        }
    }

    private void doUploadIcon(String path_icon, final boolean detail, int i) {
        // The image is compressed and saved to a temp file, which is what gets uploaded.
        final String path = FileUtil.saveFile(this, "ejc" + i + ".jpg", PhotoCompress.getimage(this, path_icon));
        OKHttpCommon com = new OKHttpCommon(this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1005", path, new File(path));
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common com) {
                // Only result code "1" adds the returned path; other responses add nothing.
                if (com.getResCode().equals("1")) {
                    if (detail) {
                        mDetailList.add(com.getResData());
                        // An empty caption keeps mInfoList the same length as mDetailList.
                        mInfoList.add("");
                        mDetailAdapter.notifyDataSetChanged();
                        // The caption editor opens right away for the new picture, which is now
                        // the last index.
                        onPicClick(true, mDetailList.size() - 1);
                    } else {
                        mMainList.add(com.getResData());
                        mMainAdapter.notifyDataSetChanged();
                    }
                }
                // The temp file is deleted after each response, whether the upload succeeded or
                // not.
                FileUtil.delFile(path);
            }
        });
    }

    /**
     * 编辑时读取作品详情
     */
    private void loadData() {
        JSONObject json = new JSONObject();
        try {
            // The id read from the "goodId" extra is sent under the key "gooId".
            json.put("gooId", getIntent().getStringExtra("goodId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon com = new OKHttpCommon(this, URL, "1027", json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                // A non-"1" result shows the server message and leaves the form empty.
                if (!common.getResCode().equals("1")) {
                    showToast(WorksEditActivity.this, common.getResMsg());
                    return;
                }
                // Fields are filled in order, so a missing key throws and stops filling at that
                // point, leaving the earlier fields set.
                try {
                    JSONObject data = new JSONObject(common.getResData());
                    mTvGoodsName.setText(data.getString("name"));
                    mAddPrice.setText(data.getString("price"));
                    mAddStock.setText(data.getString("stock"));
                    cateId = data.getString("cate_id");
                    mTvPeopleDescribe.setText(data.getString("cate_name"));
                    JSONArray pic = data.getJSONArray("pic");
                    for (int i = 0; i < pic.length(); i++) {
                        mMainList.add(pic.getString(i));
                    }
                    JSONArray img = data.getJSONArray("img");
                    for (int i = 0; i < img.length(); i++) {
                        mDetailList.add(img.getJSONObject(i).getString("img"));
                        mInfoList.add(img.getJSONObject(i).getString("info"));
                    }
                    JSONArray norms = data.getJSONArray("norms");
                    for (int i = 0; i < norms.length(); i++) {
                        // addSize also runs showSize, so loaded specifications hide the single
                        // price row.
                        addSize(norms.getJSONObject(i).getString("norms"), norms.getJSONObject(i).getString("price"));
                    }
                    // The adapters are refreshed once after all the bulk additions.
                    mMainAdapter.notifyDataSetChanged();
                    mDetailAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doSave() {
        String name = mTvGoodsName.getText().toString().trim();
        String price = mAddPrice.getText().toString().trim();
        String stock = mAddStock.getText().toString().trim();
        List<SpecificationsBean> sizes = new ArrayList<>();
        // Each specification row must have both text fields filled; one incomplete row aborts the
        // whole save before any other check.
        for (int i = 0; i < mLlAddSpecification.getChildCount(); i++) {
            View view = mLlAddSpecification.getChildAt(i);
            SpecificationsBean bean = new SpecificationsBean();
            bean.setNorms(((EditText) view.findViewById(R.id.ed_size_norms)).getText().toString().trim());
            bean.setPrice(((EditText) view.findViewById(R.id.ed_size_price)).getText().toString().trim());
            if (TextUtils.isEmpty(bean.getNorms()) || TextUtils.isEmpty(bean.getPrice())) {
                showToast(this, "请完善规格信息");
                return;
            }
            sizes.add(bean);
        }
        // Checks run in this order: name, at least one main picture, price (only when there are no
        // specification rows), stock, category. The first failure shows a message and returns.
        if (TextUtils.isEmpty(name)) {
            showToast(this, "请输入作品名称");
            return;
        } else if (mMainList.isEmpty()) {
            showToast(this, "请上传作品图片");
            return;
        } else if (sizes.isEmpty() && TextUtils.isEmpty(price)) {
            showToast(this, "请输入价格");
            return;
        } else if (TextUtils.isEmpty(stock)) {
            showToast(this, "请输入库存");
            return;
        } else if (TextUtils.isEmpty(cateId)) {
            showToast(this, "请选择分类");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // The store id comes from the logged-in user.
            json.put("storeId", getUserBean().getStore_id());
            json.put("name", name);
            json.put("stock", stock);
            json.put("cate_id", cateId);
            // gooId is sent only when editing, so the server can tell which work to update.
            if (edit) {
                json.put("gooId", getIntent().getStringExtra("goodId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Price, the picture lists, captions and specifications are passed to OKHttpCommon
        // separately from the JSON body.
        OKHttpCommon com = new OKHttpCommon(this, URL, edit ? "1029" : "1028", json.toString(), price, mMainList, mInfoList, mDetailList, sizes);
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                // Whenever the callback runs, it shows the server message and returns RESULT_OK
                // with the edit flag and a type: "1" for a new work, otherwise the type the caller
                // passed in.
                showToast(WorksEditActivity.this, common.getResMsg());
                setResult(RESULT_OK, new Intent().putExtra("edit", edit).putExtra("type", edit ? getIntent().getStringExtra("type") : "1"));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 作品图片 (infos == null) 或图文详情，末尾一格为添加
     */
    class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicHolder> {
        /**
         * Both lists are the activity's own by reference. A null infos means main-picture mode; a
         * non-null one means detail mode with captions.
         */
        private List<String> pics;
        private List<String> infos;

        PicAdapter(List<String> pics, List<String> infos) {
            this.pics = pics;
            this.infos = infos;
        }

        @Override
        public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicHolder(LayoutInflater.from(WorksEditActivity.this).inflate(R.layout.item_works_edit_pic, parent, false));
        }

        @Override
        public void onBindViewHolder(final PicHolder holder, int position) {
            // The add cell is the position just past the last picture.
            boolean add = position == pics.size();
            // The delete icon appears only on main pictures, never on the add cell; detail
            // pictures are deleted through the detail editor.
            holder.del.setVisibility(add || infos != null ? View.GONE : View.VISIBLE);
            holder.info.setVisibility(infos == null ? View.GONE : View.VISIBLE);
            if (add) {
                holder.pic.setImageResource(android.R.drawable.ic_input_add);
                holder.info.setText("添加图片");
            } else {
                BitmapUtils.displayImage(getApplicationContext(), fullUrl(pics.get(position)), holder.pic, null);
                if (infos != null) {
                    holder.info.setText(infos.get(position));
                }
            }
            holder.pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the index stays correct after
                    // other items were removed.
                    onPicClick(infos != null, holder.getAdapterPosition());
                }
            });
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes only from pics; the icon is hidden in detail mode, so the caption
                    // list is never involved here.
                    pics.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Main mode drops the add cell once the cap is reached. Example: 5 main pictures gives
            // 5 items, 3 gives 4; detail mode always gives size + 1.
            return infos == null && pics.size() >= MAX_MAIN ? pics.size() : pics.size() + 1;
        }

        class PicHolder extends RecyclerView.ViewHolder {
            ImageView pic;
            ImageView del;
            TextView info;

            PicHolder(View view) {
                super(view);
                pic = (ImageView) view.findViewById(R.id.iv_pic);
                del = (ImageView) view.findViewById(R.id.iv_pic_del);
                info = (TextView) view.findViewById(R.id.tv_pic_info);
            }
        }
    }
}
