/*
 * Shows program categories as a horizontal tab strip and the selected category's programs in a
 * paged list. loadTabs fetches the categories into menuList and loads the first page for the
 * selected tab. Each tab's page number, loaded items and haveMore flag live in pageCache under its
 * tab position, so switching back to a tab shows its cached items and load-more continues where it
 * stopped. loadPage requests one page; because a response may arrive after the user has switched
 * tabs, it updates the shared content adapter and loading tip only when the response's category id
 * matches the selected tab. Content is a three-column grid in portrait and a horizontal list in
 * landscape, and onConfigurationChanged swaps between them.
 */
package com.tortemex.ecarxfm.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ActivityUtils;
import app.util.ImageLoader;
import app.common.build.rx.ApiObserver;
import app.common.build.rx.ResponseTransformer;
import app.common.build.rx.RxSchedulerTransformer;
import b.e.a.util.PlaybackHelper;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.HorizontalLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.fm.common.api.Api;
import com.fm.common.base.BaseFragment;
import com.fm.common.basebean.Message;
import com.fm.common.commonwidget.LoadingTip;
import com.tortemex.ecarxfm.BaseMusicActivity;
import com.tortemex.ecarxfm.FMApiService;
import com.tortemex.ecarxfm.R;
import com.tortemex.ecarxfm.bean.ClassificationMenuBean;
import com.tortemex.ecarxfm.bean.ClassificationPageBean;
import com.tortemex.ecarxfm.bean.ProgramBean;
import com.tortemex.ecarxfm.details.AlbumDetailsActivity;
import com.tortemex.ecarxfm.widgets.RvItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassificationFragment extends BaseFragment {

    @BindView(R.id.rv_classification_tab)
    public RecyclerView rvClassificationTab;
    @BindView(R.id.recycler_view)
    public RecyclerView rvClassificationContent;
    @BindView(R.id.loading_view)
    public LoadingTip loadingTip;
    @BindView(R.id.tab_loading)
    public LoadingTip tabLoadingView;

    /**
     * Index into menuList and key into pageCache. It starts at 0, so the first tab is the one
     * loaded after loadTabs.
     */
    public int selectedTabPosition;
    public List<ClassificationMenuBean> menuList = new ArrayList<>();
    /**
     * Per-tab paging state keyed by tab position. Entries are created on a tab's first visit or in
     * loadTabs and are reused afterwards.
     */
    public SparseArray<ClassificationPageBean> pageCache = new SparseArray<>();
    public BaseQuickAdapter menuAdapter;
    public BaseQuickAdapter contentAdapter;
    public RvItemDecoration itemDecoration;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classification;
    }

    @Override
    public void initViews() {
        rvClassificationContent.setPadding((int) getResources().getDimension(R.dimen.space_23), 0,
                (int) getResources().getDimension(R.dimen.space_15),
                (int) getResources().getDimension(R.dimen.space_23));
        rvClassificationTab.setPadding((int) getResources().getDimension(R.dimen.space_23), 0,
                (int) getResources().getDimension(R.dimen.space_23), 0);
        menuAdapter = new BaseQuickAdapter<ClassificationMenuBean, BaseViewHolder>(R.layout.rv_item_classification_tab_layout, menuList) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, ClassificationMenuBean item) {
                TextView tv = helper.getView(R.id.tv_item_tab_classification);
                tv.setText(item.getNodeName());
                // Selection is read at bind time, which is why a tab click calls
                // notifyDataSetChanged to redraw every tab.
                tv.setSelected(helper.getAdapterPosition() == selectedTabPosition);
            }
        };
        rvClassificationTab.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvClassificationTab.setAdapter(menuAdapter);
        contentAdapter = new BaseQuickAdapter<ProgramBean, BaseViewHolder>(R.layout.rv_item_album_layout) {

            // The host must be a BaseMusicActivity; otherwise this cast throws when the adapter is
            // created in initViews.
            public BaseMusicActivity activity = (BaseMusicActivity) context;

            @Override
            public void convert(@NonNull BaseViewHolder helper, ProgramBean item) {
                RoundedImageView roundedImageView = helper.getView(R.id.item_album_cover);
                ImageView imageViewPlaying = helper.getView(R.id.iv_item_album_play_icon);
                TextView title = helper.getView(R.id.tv_album_title);
                View view = helper.getView(R.id.item_album_cover_bg);
                ConstraintLayout layout = helper.getView(R.id.cl_item_root);
                view.setVisibility(View.VISIBLE);
                roundedImageView.setCornerRadius(getResources().getDimension(R.dimen.space_5));
                ImageLoader.loadAudioUrl(context, roundedImageView, item.getImg370_370());
                imageViewPlaying.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                title.setText(item.getProgramName().trim());
                ConstraintLayout.LayoutParams params = null;
                // Landscape items sit in a horizontal list, so they wrap their width and fill the
                // height. Portrait grid cells fill their column width instead. The text size
                // follows the same split.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_size_15));
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tx_size_10));
                }
                layout.setLayoutParams(params);
                // Only the item whose id is the current program gets the playing icon, and only
                // while the service exists and is playing. Every other case shows the stop icon.
                if (activity.musicService != null && activity.musicService.isPlaying()) {
                    boolean isCurrent = PlaybackHelper.isProgramCurrent(activity.musicService, item.getId());
                    if (isCurrent) {
                        imageViewPlaying.setImageDrawable(getResources().getDrawable(R.drawable.item_playing_status_playing_icon));
                    } else {
                        imageViewPlaying.setImageDrawable(getResources().getDrawable(R.drawable.item_playing_status_stop_icon));
                    }
                } else {
                    imageViewPlaying.setImageDrawable(getResources().getDrawable(R.drawable.item_playing_status_stop_icon));
                }
            }
        };
        itemDecoration = new RvItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.space_15), 0);
        // Portrait starts with a three-column grid and a vertical load-more footer; landscape
        // starts with a horizontal list and a horizontal footer. onConfigurationChanged repeats
        // this choice when the orientation changes later.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            contentAdapter.setLoadMoreView(new SimpleLoadMoreView());
            gridLayoutManager = new GridLayoutManager(context, 3);
            itemDecoration.setHorizontalSpace((int) getResources().getDimension(R.dimen.space_8));
            rvClassificationContent.setLayoutManager(gridLayoutManager);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentAdapter.setLoadMoreView(new HorizontalLoadMoreView());
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvClassificationContent.setLayoutManager(linearLayoutManager);
        }
        rvClassificationContent.addItemDecoration(itemDecoration);
        rvClassificationContent.setAdapter(contentAdapter);
        // Load-more advances the selected tab's own page counter, so each tab pages on its own,
        // and no request is made once haveMore is false. Example: a tab on page 2 scrolls to the
        // end, page becomes 3, and loadPage requests page 3 for that tab's id.
        contentAdapter.setOnLoadMoreListener(() -> {
            ClassificationPageBean pageBean = pageCache.get(selectedTabPosition);
            if (pageBean == null) return;
            if (pageBean.haveMore) {
                pageBean.page++;
                loadPage(pageBean);
            }
        }, rvClassificationContent);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores clicks on the already selected tab and on positions outside menuList, so a
            // repeated tap never reloads.
            if (menuList.isEmpty() || position >= menuList.size() || selectedTabPosition == position
                    || menuList.get(position) == null) {
                return;
            }
            selectedTabPosition = position;
            menuAdapter.notifyDataSetChanged();
            LinearLayoutManager tabLayoutManager = (LinearLayoutManager) rvClassificationTab.getLayoutManager();
            int first = tabLayoutManager.findFirstVisibleItemPosition();
            int last = tabLayoutManager.findLastVisibleItemPosition();
            // scroll the tab strip so the selected tab moves toward the middle
            try {
                // Finds the left edge of the clicked tab and of the tab mirrored across the
                // visible range, then scrolls by half their difference. Example: with first 0 and
                // last 4, clicking tab 3 at left 300 while child 1 is at left 100 gives a 100 px
                // scroll toward the end. If either index has no child view, the exception is
                // caught and no scroll happens.
                int left = rvClassificationTab.getChildAt(position - first).getLeft();
                int right = rvClassificationTab.getChildAt(last - position).getLeft();
                rvClassificationTab.smoothScrollBy(((left - right) / 2), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first visit to a tab, or a visit after its first page failed, creates its page
            // state and loads it; later visits show the cached list without a request.
            ClassificationPageBean bean = pageCache.get(selectedTabPosition);
            // && binds tighter than ||, so a cached entry is rebuilt only when it has no items and
            // has not been marked finished.
            if (bean == null || bean.list.isEmpty() && bean.haveMore) {
                bean = new ClassificationPageBean();
                bean.id = menuList.get(position).getId();
                pageCache.put(selectedTabPosition, bean);
                loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                loadPage(bean);
            } else {
                // A cached tab with no items and haveMore false had an empty first page, so it
                // shows the empty tip. loadMoreEnd below keeps the footer from requesting more.
                if (bean.list.isEmpty()) {
                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                } else {
                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                }
                contentAdapter.setNewData(bean.list);
                if (!bean.haveMore)
                    contentAdapter.loadMoreEnd();
            }
        });
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                Bundle bundle = new Bundle();
                // position indexes the selected tab's cached list, which is the list handed to
                // contentAdapter. A missing entry throws, the exception is caught, and the click
                // does nothing.
                bundle.putString("pid_key", pageCache.get(selectedTabPosition).list.get(position).getId());
                bundle.putString("pid_name", pageCache.get(selectedTabPosition).list.get(position).getProgramName());
                ActivityUtils.startActivityWithBundle(context, AlbumDetailsActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Retrying the tab strip reruns loadTabs, which reuses any pageCache entry already made
        // for the selected tab.
        tabLoadingView.setOnReloadListener(this::loadTabs);
        loadingTip.setOnReloadListener(() -> {
            // The error tip shows only for a failed first page, so the cached page is still 1.
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            loadPage(pageCache.get(selectedTabPosition));
        });
        // A PLAYER_INFO_CHANGE message with what equal to 9 rebinds every item, so the play icons
        // follow the current program.
        rxManager.on("PLAYER_INFO_CHANGE", (Message message) -> {
            int what = message.getWhat();
            if (contentAdapter != null && what == 9) {
                contentAdapter.notifyDataSetChanged();
            }
        });
        tabLoadingView.setLoadingTip(LoadingTip.LoadStatus.loading);
        loadTabs();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // Layout managers are created once and then reused. setAdapter is called again so
                // items are rebound and convert applies the layout params and text size for the
                // new orientation.
                itemDecoration.setHorizontalSpace((int) getResources().getDimension(R.dimen.space_8));
                if (gridLayoutManager == null)
                    gridLayoutManager = new GridLayoutManager(context, 3);
                rvClassificationContent.setLayoutManager(gridLayoutManager);
                contentAdapter.setLoadMoreView(new SimpleLoadMoreView());
                rvClassificationContent.setAdapter(contentAdapter);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                itemDecoration.setHorizontalSpace((int) getResources().getDimension(R.dimen.space_15));
                if (linearLayoutManager == null)
                    linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rvClassificationContent.setLayoutManager(linearLayoutManager);
                contentAdapter.setLoadMoreView(new HorizontalLoadMoreView());
                rvClassificationContent.setAdapter(contentAdapter);
                break;
        }
    }

    private void loadPage(final ClassificationPageBean pageBean) {
        FMApiService apiService = Api.create(FMApiService.class);
        rxManager.add(
        apiService.getCategoryDetails(pageBean.id, String.valueOf(pageBean.page), "3")
                .compose(RxSchedulerTransformer.create()).compose(ResponseTransformer.create())
                .subscribeWith(new ApiObserver<String>(context, false) {

                    @Override
                    public void onFailure(String message) {
                        // A failed load-more rolls page back, so the next load-more asks for the
                        // same page again. A failed first page shows the error tip, whose reload
                        // retries it. Example: page 2 fails, page returns to 1, and the next
                        // scroll raises it to 2 again.
                        if (pageBean.page > 1) {
                            pageBean.page--;
                            if (menuList.get(selectedTabPosition).getId().equals(pageBean.id)) {
                                contentAdapter.loadMoreFail();
                            }
                        } else {
                            if (menuList.get(selectedTabPosition).getId().equals(pageBean.id)) {
                                loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (menuList.get(selectedTabPosition).getId().equals(pageBean.id)) {
                            // The finish tip is set first and is overwritten below when the
                            // response turns out to be empty or unusable.
                            loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                        }
                        // An empty body is handled like a failure. For a load-more, page rolls
                        // back; for a first page, the error tip shows.
                        if (TextUtils.isEmpty(data)) {
                            if (pageBean.page > 1) {
                                pageBean.page--;
                                if (menuList.get(selectedTabPosition).getId().equals(pageBean.id)) {
                                    contentAdapter.loadMoreFail();
                                }
                            } else {
                                if (menuList.get(selectedTabPosition).getId().equals(pageBean.id)) {
                                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                                }
                            }
                            return;
                        }
                        JSONObject baseObj = JSON.parseObject(data);
                        List<ProgramBean> programBeans = JSON.parseArray(baseObj.getString("hotList"), ProgramBean.class);
                        // An empty or absent hotList means the category has no more pages.
                        // haveMore turns false, so later load-more calls make no request; on the
                        // first page the empty tip shows instead.
                        if (null == programBeans || programBeans.isEmpty()) {
                            if (pageBean.page > 1) {
                                pageBean.page--;
                                if (menuList.get(selectedTabPosition).getId().equals(pageBean.id)) {
                                    contentAdapter.loadMoreEnd();
                                }
                            } else {
                                if (menuList.get(selectedTabPosition).getId().equals(pageBean.id)) {
                                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                                }
                            }
                            pageBean.haveMore = false;
                            return;
                        }
                        // A first page replaces the cached items, so a reload does not duplicate
                        // them; later pages append.
                        if (pageBean.page == 1) {
                            pageBean.list.clear();
                        }
                        pageBean.list.addAll(programBeans);
                        if (menuList.get(selectedTabPosition).getId().equals(pageBean.id)) {
                            // The adapter is handed the same cached list, so it shows every page
                            // loaded so far.
                            contentAdapter.setNewData(pageBean.list);
                        }
                    }
                })
        );
    }

    private void loadTabs() {
        FMApiService apiService = Api.create(2, FMApiService.class);
        rxManager.add(
        apiService.getTvcCategory()
                .compose(RxSchedulerTransformer.create()).compose(ResponseTransformer.create())
                .subscribeWith(new ApiObserver<String>(context, false) {

                    @Override
                    public void onFailure(String message) {
                        tabLoadingView.setLoadingTip(LoadingTip.LoadStatus.error);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // As in loadPage, finish is shown first and is replaced by error if the
                        // body is empty.
                        tabLoadingView.setLoadingTip(LoadingTip.LoadStatus.finish);
                        if (TextUtils.isEmpty(data)) {
                            tabLoadingView.setLoadingTip(LoadingTip.LoadStatus.error);
                            return;
                        }
                        JSONObject baseObj = JSON.parseObject(data);
                        JSONArray list = JSON.parseArray(baseObj.getString("list"));
                        // The category names come from channelContent of the first element of
                        // list, a JSON string that is parsed again into ClassificationMenuBean.
                        String channelContent = ((JSONObject) list.get(0)).getString("channelContent");
                        List<ClassificationMenuBean> menuBeans = JSON.parseArray(channelContent, ClassificationMenuBean.class);
                        // menuList is filled in place because menuAdapter was built on this same
                        // list.
                        menuList.clear();
                        menuList.addAll(menuBeans);
                        menuAdapter.setNewData(menuList);
                        // Only the selected tab's entry is ensured here. On the first load that is
                        // tab 0, whose first page is then requested; other tabs get entries when
                        // they are clicked.
                        ClassificationPageBean pageBeanCache = pageCache.get(selectedTabPosition);
                        if (null == pageBeanCache) {
                            pageBeanCache = new ClassificationPageBean();
                            pageBeanCache.page = 1;
                            pageBeanCache.id = menuList.get(selectedTabPosition).getId();
                            pageCache.put(selectedTabPosition, pageBeanCache);
                        }
                        loadPage(pageBeanCache);
                    }
                })
        );
    }
}
