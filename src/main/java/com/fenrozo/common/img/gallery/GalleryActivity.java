/*
 * Shows a swipeable full-screen gallery of the image paths or URLs passed in the intent's "datas"
 * string list. setupViewPager copies that list into imageUrls and hands it to a PhotoPagerAdapter
 * on the ViewPagerFixed. initIndicator reads imagePaths, so it needs setupViewPager to have run
 * first. addPageListener needs both the pager and the indicator text view to exist.
 */
package com.fenrozo.common.img.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenrozo.common.R;
import com.fenrozo.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看
 */
public class GalleryActivity extends BaseActivity {

    private ArrayList<String> imagePaths;
    private List<String> imageUrls = new ArrayList<>();
    private ViewPagerFixed viewPager;
    private TextView pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_gallery);
    }

    @Override
    protected void setupViewPager(Bundle savedInstanceState) {
        imagePaths = getIntent().getStringArrayListExtra("datas");
        imageUrls.addAll(imagePaths);
        viewPager = (ViewPagerFixed) findViewById(R.id.gallery_viewpage);
        PhotoPagerAdapter photoAdapter = new PhotoPagerAdapter(this, imageUrls);
        viewPager.setAdapter(photoAdapter);
    }

    @Override
    protected void initIndicator() {
        pageIndicator = (TextView) findViewById(R.id.gallery_tv);
        // Starts at "1/N" because the pager opens on its first page.
        pageIndicator.setText("1/" + imagePaths.size());
    }

    @Override
    protected void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so selecting position 2 of 5 images shows "3/5".
                pageIndicator.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
