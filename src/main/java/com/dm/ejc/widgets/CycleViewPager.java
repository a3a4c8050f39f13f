/*
 * Fragment that shows image views in a ViewPager, with one dot per real image and optional timed
 * auto-advance. setData needs onCreateView to have run, since that creates the pager, the dot row
 * and the handler. setData builds the dots, installs a page listener and the adapter, and selects
 * the first real page. In cycle mode the listener maps the two joining pages to the real page at
 * the other end and, once scrolling is idle, jumps there without animation, so a swipe never meets
 * an end. currentPosition is shared by the listener, the auto-advance runnable and the click
 * handler.
 */
package com.dm.ejc.widgets;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dm.ejc.R;
import com.dm.ejc.bean.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图。循环模式下 views 为 [最后一张, 第 0..n-1 张, 第一张]，首尾两页是用于衔接的假页，
 * infos 只有 n 项。
 */
public class CycleViewPager extends Fragment {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Pages in adapter order, with the joining pages included in cycle mode; the adapter hands out
     * these same instances.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<ADInfo> infos;
    private ImageView[] indicators;
    private ImageCycleViewListener mImageCycleViewListener;
    private CycleViewPagerHandler handler;
    private boolean isCycle = false;
    private boolean isWheel = false;
    /**
     * True only while the user drags, so auto-advance skips a step instead of moving the page
     * under the finger.
     */
    private boolean isScrolling = false;
    private int time = 5000;
    /**
     * Index of the selected page in imageViews; in cycle mode it is already mapped off the joining
     * pages.
     */
    private int currentPosition = 0;

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }

    /**
     * Auto-advance step: moves one page on and posts itself again after time ms; it stops
     * reposting once the fragment is detached, wheeling is off or there are no pages. With 3
     * images in cycle mode (5 pages), from page 3 it goes to 4, which the listener maps back to 1.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null || !isWheel || imageViews.size() == 0) {
                return;
            }
            if (!isScrolling) {
                viewPager.setCurrentItem((currentPosition + 1) % imageViews.size());
            }
            handler.postDelayed(runnable, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cycle_viewpager, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.cycle_viewpager);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.cycle_indicator);
        handler = new CycleViewPagerHandler(getActivity());
        return view;
    }

    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        mImageCycleViewListener = listener;
        infos = list;
        imageViews.clear();
        imageViews.addAll(views);
        // One dot per real image; the joining pages get none, e.g. 5 views in cycle mode give 3
        // dots.
        indicators = new ImageView[isCycle ? views.size() - 2 : views.size()];
        indicatorLayout.removeAllViews();
        // 8 dp in pixels, e.g. 16 px at density 2; it is the dot size, and half of it is the
        // margin on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            indicatorLayout.addView(indicators[i], lp);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With 5 pages max is 4: page 0 maps to 3, the last real page, and page 4 maps to
                // 1. The dot index is one less because real pages start at 1.
                int max = imageViews.size() - 1;
                currentPosition = position;
                if (isCycle) {
                    if (position == 0) {
                        currentPosition = max - 1;
                    } else if (position == max) {
                        currentPosition = 1;
                    }
                    setIndicator(currentPosition - 1);
                } else {
                    setIndicator(currentPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for idle so the swipe onto a joining page finishes its animation
                // first.
                isScrolling = state == ViewPager.SCROLL_STATE_DRAGGING;
                if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem() != currentPosition) {
                    viewPager.setCurrentItem(currentPosition, false);
                }
            }
        });
        viewPager.setAdapter(new CyclePagerAdapter());
        // In cycle mode page 1 is the first real image; dot 0 marks it in either mode.
        currentPosition = isCycle ? 1 : 0;
        viewPager.setCurrentItem(currentPosition);
        setIndicator(0);
    }

    /**
     * A selected value outside 0..length-1 leaves every dot unselected.
     */
    private void setIndicator(int selected) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setImageResource(i == selected ? R.drawable.dot_selected : R.drawable.dot_normal);
        }
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * Drops any pending step first, so repeated calls keep at most one step queued; this needs the
     * handler created in onCreateView.
     */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        handler.removeCallbacks(runnable);
        if (isWheel) {
            handler.postDelayed(runnable, time);
        }
    }

    /**
     * The new delay is used from the next repost of the runnable.
     */
    public void setTime(int time) {
        this.time = time;
    }

    /**
     * 圆点指示器底部居中
     */
    public void setIndicatorCenter() {
        // The cast needs the dot row's parent to give FrameLayout params, and the row exists only
        // after onCreateView.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setLayoutParams(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending auto-advance steps so none runs after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private class CyclePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView v = imageViews.get(position);
            // The click reports the selected page's info, not this view's own index; in cycle mode
            // the info index is one less, e.g. page 1 reports infos[0].
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mImageCycleViewListener != null) {
                        mImageCycleViewListener.onImageClick(infos.get(isCycle ? currentPosition - 1 : currentPosition), currentPosition, view);
                    }
                }
            });
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
