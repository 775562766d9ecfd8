/*
 * Safety information screen with two tabs, 我订阅的 and 全部, each an AllFragment page in a ViewPager. A
 * red tab title and an underline image half the screen wide mark the selected page. The image's
 * left margin follows the swipe in onPageScrolled using currentIndex, which onPageSelected and the
 * title clicks keep current. The search button posts the trimmed country text on EventBus with
 * code 1 or 2, depending on the visible page.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.fragment.AllFragment;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:安全信息
 */

public class SecurityInformationActivity extends BaseActivity {

    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.easy_vp)
    ViewPager easyVp;
    @BindView(R.id.title_tv_recomend)
    TextView titleTvRecomend;
    @BindView(R.id.title_tv_new)
    TextView titleTvNew;

    @BindView(R.id.im_index)
    ImageView imIndex;

    /**
     * The page the indicator moves from; onPageScrolled only handles the values 0 and 1.
     */
    private int currentIndex = 0;// 当前页面，默认为0

    Fragment fragment1;
    Fragment fragment2;

    /**
     * Set by setIndicatorWidth before the scroll listener is attached; half of it is both the
     * indicator width and the distance of one tab step.
     */
    private int screenWidth;

    FragmentManager fm;
    MyPagerAdapter mAdapter;
    List<Fragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_security_information);

        llTitle.setVisibility(View.VISIBLE);
        setTvTitle("安全讯息");
        tvRightText.setVisibility(View.GONE);
        tvRightText.setText("设置订阅");
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SecurityInformationActivity.this, SecurityCountryEditActivity.class, false);
            }
        });

        initView();

        //返回
        RelativeLayout rl_back = findViewById(R.id.rl_back_new);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {

        titleTvRecomend.setText("我订阅的");
        titleTvNew.setText("全部");

        // One fragment per tab: page 0 for 我订阅的 and page 1 for 全部.
        fragments = new ArrayList<>();

        fragments.add(new AllFragment());
        fragments.add(new AllFragment());

        fm = getSupportFragmentManager();
        mAdapter = new MyPagerAdapter(fm);
        easyVp.setCurrentItem(currentIndex);
        easyVp.setAdapter(mAdapter);

        setIndicatorWidth();

        easyVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Only position 0 is handled because, with two pages, the left page of every swipe
                // is page 0; currentIndex tells which direction the swipe is going.
                LinearLayout.LayoutParams imageviewLayoutParams = (LinearLayout.LayoutParams) imIndex.getLayoutParams();

                if (currentIndex == 0 && position == 0) //0->1
                {
                    // With screenWidth 1080, swiping from page 0 at offset 0.5 gives 0.5 × 540 + 0
                    // × 540 = 270 pixels.
                    imageviewLayoutParams.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));
                } else if (currentIndex == 1 && position == 0) //1->0
                {
                    // Swiping back from page 1 at offset 0.75 gives −0.25 × 540 + 540 = 405, so
                    // the margin moves toward 0 as the offset falls.
                    imageviewLayoutParams.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));
                }

                imIndex.setLayoutParams(imageviewLayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // Both titles are reset to gray first so that only the selected one ends up red.
                titleTvRecomend.setTextColor(getResources().getColor(R.color.gray1));
                titleTvNew.setTextColor(getResources().getColor(R.color.gray1));

                switch (position) {
                    case 0:
                        titleTvRecomend.setTextColor(getResources().getColor(R.color.red1));
                        break;

                    case 1:
                        titleTvNew.setTextColor(getResources().getColor(R.color.red1));
                        break;
                }
                // Updated last, so the next scroll measures from the newly selected page.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        titleTvRecomend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // recolors the titles.
                currentIndex = 0;
                easyVp.setCurrentItem(currentIndex);
            }
        });

        titleTvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 1;
                easyVp.setCurrentItem(currentIndex);
            }
        });
    }

    /**
     * Reads the display width in pixels and makes the indicator half of it, the width of one tab;
     * for 1080 pixels that is 540.
     */
    public void setIndicatorWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率
        screenWidth = dm.widthPixels;

        LinearLayout.LayoutParams imageviewLayoutParams = (LinearLayout.LayoutParams) imIndex.getLayoutParams();
        imageviewLayoutParams.width = screenWidth / 2;
        imIndex.setLayoutParams(imageviewLayoutParams);
    }

    //搜索
    @Override
    @OnClick(R.id.tv_query)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_query:
                String countryStr = etCountry.getText().toString().trim();
                // Code 1 goes with the subscribed tab and code 2 with the all tab; the key is
                // always country, and the text may be empty.
                if (easyVp.getCurrentItem() == 0) { //我订阅的

                    EventBus.getDefault().post(new MessageEvent(1, "country", countryStr));
                } else { //全部
                    EventBus.getDefault().post(new MessageEvent(2, "country", countryStr));
                }
                break;
            default:
                // Other ids fall through to BaseActivity's handler.
                super.onViewClicked(view);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Serves the prebuilt fragments list, so the pager shows exactly those two AllFragment
     * instances.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
