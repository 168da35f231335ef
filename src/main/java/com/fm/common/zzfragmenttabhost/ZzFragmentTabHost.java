/*
 * A configurable bottom tab bar that swaps fragments in a container. Callers chain setup and the
 * setters, then call setSelection. The first setSelection call builds one tab view per tab, and
 * tab clicks call setSelection again. Each selection runs one transaction that adds or shows the
 * chosen tab's fragment and hides the others. It then restyles every tab and notifies the
 * listener.
 */
package com.fm.common.zzfragmenttabhost;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import app.common.build.R;

/**
 * Bottom tab bar: one item_tab_layout per tab, and the tab's fragment shown in the container.
 * Fragments stay in the FragmentManager under their tab tag, so after recreation the restored
 * fragments are found again instead of being added twice.
 */
public class ZzFragmentTabHost extends LinearLayout {

    public interface OnTabChangeListener {
        void onTabChange(String tag, boolean isChange, int position);
    }

    public static class TabInfo {
        private final String tag;
        private final Class<?> fragmentClass;
        private final View tabView;

        TabInfo(String tag, Class<?> fragmentClass, View tabView) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.tabView = tabView;
        }

        public String getTag() {
            return tag;
        }
    }

    private Activity activity;
    private FragmentManager fragmentManager;
    private int containerId;
    private int tabCount;
    /**
     * Per-tab arrays read by position. fragmentClasses needs at least tabCount entries. Shorter
     * name or icon arrays leave those tabs with the layout's own text or image.
     */
    private Class<?>[] fragmentClasses = new Class<?>[0];
    private String[] tabNames = new String[0];
    private int[] selectedIcons = new int[0];
    private int[] unselectedIcons = new int[0];
    /**
     * Icon size in pixels, applied to each tab's ImageView; WRAP_CONTENT until set.
     */
    private int iconWidth = LayoutParams.WRAP_CONTENT;
    private int iconHeight = LayoutParams.WRAP_CONTENT;
    private int normalTextColor;
    private int selectedTextColor;
    private OnTabChangeListener listener;
    private final List<TabInfo> tabInfos = new ArrayList<>();
    /**
     * Index of the selected tab; -1 until the first setSelection, so that first call always
     * reports isChange true.
     */
    private int selection = -1;

    public ZzFragmentTabHost(Context context) {
        this(context, null);
    }

    public ZzFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Must run before setSelection, which uses the fragment manager, the container id and the
     * activity's class loader.
     */
    public ZzFragmentTabHost setup(Activity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        return this;
    }

    public ZzFragmentTabHost setTabCount(int tabCount) {
        this.tabCount = tabCount;
        return this;
    }

    public ZzFragmentTabHost setFragmentClasses(Class<?>... classes) {
        this.fragmentClasses = classes;
        return this;
    }

    public ZzFragmentTabHost setTabNames(int arrayRes) {
        this.tabNames = getResources().getStringArray(arrayRes);
        return this;
    }

    public ZzFragmentTabHost setSelectedIcons(int... icons) {
        this.selectedIcons = icons;
        return this;
    }

    public ZzFragmentTabHost setUnselectedIcons(int... icons) {
        this.unselectedIcons = icons;
        return this;
    }

    public ZzFragmentTabHost setIconWidth(int width) {
        this.iconWidth = width;
        return this;
    }

    public ZzFragmentTabHost setIconHeight(int height) {
        this.iconHeight = height;
        return this;
    }

    public ZzFragmentTabHost setNormalTextColor(int colorRes) {
        this.normalTextColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    public ZzFragmentTabHost setSelectedTextColor(int colorRes) {
        this.selectedTextColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    public ZzFragmentTabHost setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public ZzFragmentTabHost setSelection(int position) {
        // Tabs are built lazily on the first selection, so tabCount, names, classes and icon size
        // must be set before it. Icons and colors are read again on each selection.
        if (tabInfos.isEmpty()) buildTabs();
        // An out-of-range position changes nothing and fires no listener. With tabCount 0 the list
        // stays empty, so every call ends here.
        if (position < 0 || position >= tabInfos.size()) return this;
        boolean isChange = position != selection;
        selection = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo info = tabInfos.get(i);
            Fragment fragment = fragmentManager.findFragmentByTag(info.tag);
            if (i == position) {
                if (fragment == null) {
                    // Created through the manager's FragmentFactory by class name, then added
                    // under the tab's tag.
                    fragment = fragmentManager.getFragmentFactory()
                            .instantiate(activity.getClassLoader(), info.fragmentClass.getName());
                    transaction.add(containerId, fragment, info.tag);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                // Other tabs' fragments are hidden, not removed, so they keep their views and
                // state while off screen.
                transaction.hide(fragment);
            }
            updateTabView(info, i == position, i);
        }
        // The commit runs later on the main thread and is allowed after state is saved, in which
        // case this change may be lost. The listener can therefore run before the fragment is
        // attached.
        transaction.commitAllowingStateLoss();
        if (listener != null) listener.onTabChange(tabInfos.get(position).tag, isChange, position);
        return this;
    }

    public int getSelection() {
        return selection;
    }

    /**
     * Returns the live list, not a copy; changing it changes what setSelection iterates.
     */
    public List<TabInfo> getTabInfos() {
        return tabInfos;
    }

    private void buildTabs() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tabCount; i++) {
            View tabView = inflater.inflate(R.layout.item_tab_layout, this, false);
            // Width 0 with weight 1 gives each tab an equal share of the bar's width.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            addView(tabView, params);
            ImageView icon = tabView.findViewById(R.id.imageview);
            icon.getLayoutParams().width = iconWidth;
            icon.getLayoutParams().height = iconHeight;
            TextView label = tabView.findViewById(R.id.textview);
            if (i < tabNames.length) label.setText(tabNames[i]);
            // The tag joins position and class simple name: tab 2 with a class named ListFragment
            // gets tab_2_ListFragment. It stays the same across recreation as long as the tab
            // order and classes do.
            TabInfo info = new TabInfo("tab_" + i + "_" + fragmentClasses[i].getSimpleName(), fragmentClasses[i], tabView);
            tabInfos.add(info);
            final int position = i;
            // position is copied to a final local so each click listener keeps its own index.
            tabView.setOnClickListener(v -> setSelection(position));
        }
    }

    private void updateTabView(TabInfo info, boolean selected, int position) {
        ImageView icon = info.tabView.findViewById(R.id.imageview);
        TextView label = info.tabView.findViewById(R.id.textview);
        int[] icons = selected ? selectedIcons : unselectedIcons;
        // Without an icon for this position, the ImageView keeps whatever image it had.
        if (position < icons.length) icon.setImageResource(icons[position]);
        label.setTextColor(selected ? selectedTextColor : normalTextColor);
        info.tabView.setSelected(selected);
    }
}
