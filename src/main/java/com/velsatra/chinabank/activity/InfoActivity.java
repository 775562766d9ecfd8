/*
 * Shows one user's profile. onCreate reads an id and a type from the launching intent, sets up the
 * title bar, and then asks UserInfoPresenter to load that user. The presenter answers through
 * success or failed. success unwraps a UserBean, and setUserInfo stores its Data in mBean and
 * fills the texts, images and row visibility. Taps on the photo views go through onViewClicked,
 * which reads URLs from mBean and opens a viewer via transition. An edit screen started for a
 * result can trigger the same load again, so setUserInfo may run more than once.
 */
package com.velsatra.chinabank.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.UserInfoPresenter;
import com.velsatra.chinabank.view.GlideCircleTransform;

public class InfoActivity extends BaseActivity implements IView {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_idCard1)
    ImageView iv_idCard1;
    @BindView(R.id.iv_idCard2)
    ImageView iv_idCard2;
    @BindView(R.id.iv_bankCard)
    ImageView iv_bankCard;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_idCard)
    TextView tvIdCard;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_security_header)
    TextView tvSecurityHeader;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.ll_bankCard)
    LinearLayout ll_bankCard;
    @BindView(R.id.ll_security_header)
    LinearLayout ll_security_header;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.ll_changPhone)
    LinearLayout ll_changPhone;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.ll_tv_card)
    LinearLayout ll_tv_card;
    @BindView(R.id.tv_card1)
    TextView tvCard1;
    @BindView(R.id.tv_card2)
    TextView tvCard2;

    /**
     * Request code checked again in onActivityResult to recognise the edit screen's answer.
     */
    public static final int REQUEST_USERINFO_EDIT = 200;
    /**
     * Built during field initialisation with this activity as its IView, so it exists before
     * onCreate asks it to load.
     */
    UserInfoPresenter mPresenter = new UserInfoPresenter(this);
    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static InfoActivity infoActivity;
    private String userId;
    private String type;
    /**
     * Copied from the loaded bean; setUserInfo uses it to decide whether the project row is shown.
     */
    private String tlProjectNum;
    /**
     * Starts as an empty Data so the click handlers have an object before the first load finishes;
     * setUserInfo replaces it.
     */
    UserBean.Data mBean = new UserBean.Data();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_info);
        infoActivity = this;
        setTvTitle("个人信息");
        tvRightText.setText("修改");
        tvRightText.setVisibility(View.VISIBLE);

        // Neither extra is null-checked, and type is compared with equals, so the launching intent
        // must supply "type" or onCreate throws NullPointerException.
        userId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Only type "1" keeps the right title text visible and gives the phone row a click
        // listener; any other value hides the text and leaves the row without a listener.
        if (type.equals("1")) {
            tvRightText.setVisibility(View.VISIBLE);
            //是否可以修改电话号码
            tvPhone.setTextColor(getResources().getColor(R.color.blue));
            tvPhone.setTextColor(getResources().getColor(R.color.gray3));

            ll_changPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Reads mBean at click time, so the phone passed is the one from the latest
                    // load.
                    bundle.putString("phone", mBean.getPhone());
                    startActivity(InfoActivity.this, ChangPhoneActivity.class, bundle, false);
                }
            });

        } else {
            tvRightText.setVisibility(View.GONE);
        }
        // The load is requested after the views are bound and the listeners are set; its answer
        // arrives later through success.
        mPresenter.getUserInfo(userId);
    }


    @Override
    public void success(Object o) {
        // Results of any other type are ignored, so only a UserBean refreshes the screen.
        if (o instanceof UserBean) {
            UserBean userBean = (UserBean) o;
            setUserInfo(userBean.getData());
        }
    }

    @Override
    public void failed(String msg) {

    }

    /**
     * The parameter shadows the field, so the first line copies it into the field that the click
     * handlers read.
     */
    private void setUserInfo(UserBean.Data mBean) {
        this.mBean = mBean;
        tlProjectNum = mBean.getTlProjectNum();
        //图片
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_head)//设置占位图
                .transform(new GlideCircleTransform(this, 2, getResources().getColor(R.color.white)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不做硬盘缓存
        // Glide loads asynchronously, and icon_head is shown in the view until the image arrives.
        Glide.with(this)
                .load(mBean.getHeadUrl())
                .apply(mRequestOptions)
                .into(ivHead);

        tv_name.setText(mBean.getName());
        tvPhone.setText(mBean.getPhone());
        tvIdCard.setText(mBean.getIdcard());
        tvPosition.setText(mBean.getRoleStr());
        tvSecurityHeader.setText(mBean.getTlName());
        tvProject.setText(mBean.getTeamProjectName());

        // Role must be non-null. Example: role "1" with tlProjectNum "1" shows the leader row and
        // hides the project row; role "1" with tlProjectNum null or "2" shows both rows; any other
        // role hides both.
        if (mBean.getRole().equals("1")) {//显示对应项目
            ll_security_header.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tlProjectNum) && tlProjectNum.equals("1")) {
                llProject.setVisibility(View.GONE);
            } else {
                llProject.setVisibility(View.VISIBLE);
            }
        } else {
            ll_security_header.setVisibility(View.GONE);
            llProject.setVisibility(View.GONE);
        }
        // The ID and bank-card photos use a rectangular placeholder and no transform, unlike the
        // circular head image.
        RequestOptions mRequestOptions1 = new RequestOptions()
                .placeholder(R.drawable.icon_rectangle)//设置占位图
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不做硬盘缓存
        Glide.with(this)
                .load(mBean.getIdcardFontUrl())
                .apply(mRequestOptions1)
                .into(iv_idCard1);

        RequestOptions mRequestOptions2 = new RequestOptions()
                .placeholder(R.drawable.icon_rectangle)//设置占位图
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不做硬盘缓存
        Glide.with(this)
                .load(mBean.getIdcardBackUrl())
                .apply(mRequestOptions1)
                .into(iv_idCard2);

        RequestOptions mRequestOptions3 = new RequestOptions()
                .placeholder(R.drawable.icon_rectangle)//设置占位图
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不做硬盘缓存
        Glide.with(this)
                .load(mBean.getBankCardUrl())
                .apply(mRequestOptions3)
                .into(iv_bankCard);
        // A missing front or back ID photo hides that image and its caption with INVISIBLE, so the
        // other one keeps its place. The whole card rows are removed with GONE only when both URLs
        // are empty. A reload after an edit first shows again what an earlier load hid.
        for (View v : new View[]{iv_idCard1, tvCard1, iv_idCard2, tvCard2, llCard, ll_tv_card, ll_bankCard}) {
            v.setVisibility(View.VISIBLE);
        }
        if (mBean.getIdcardFontUrl().isEmpty()) {
            iv_idCard1.setVisibility(View.INVISIBLE);
            tvCard1.setVisibility(View.INVISIBLE);

        }
        if (mBean.getIdcardBackUrl().isEmpty()) {
            iv_idCard2.setVisibility(View.INVISIBLE);
            tvCard2.setVisibility(View.INVISIBLE);
        }
        // Example: front "" and back set gives an invisible left slot with the rows kept; both ""
        // removes both rows.
        if (mBean.getIdcardFontUrl().isEmpty() && mBean.getIdcardBackUrl().isEmpty()) {
            llCard.setVisibility(View.GONE);
            ll_tv_card.setVisibility(View.GONE);
        }
        // Every URL here is checked with isEmpty, so the bean must return non-null strings. The
        // bank card has no half state: an empty URL removes the whole row.
        if (mBean.getBankCardUrl().isEmpty()) {
            ll_bankCard.setVisibility(View.GONE);
        }
    }

    /**
     * 转场
     */
    private void transition(View view, String url) {
        // Below API 21 no scene-transition viewer opens; only a short toast is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(mActivity, "21+ only, keep out", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(mActivity, ActivityTransitionToActivity.class);
            intent.putExtra("strUrl", url);
            // The tapped view is the shared element, and ActivityTransitionToActivity receives the
            // image URL as the "strUrl" extra.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, view, "");
            mActivity.startActivity(intent, options.toBundle());
        }
    }

    @Override
    @OnClick({R.id.tv_right_text, R.id.iv_head, R.id.iv_idCard1, R.id.iv_idCard2, R.id.iv_bankCard})
    public void onViewClicked(View view) {
        // Head and ID views open the viewer only for a non-empty URL; otherwise they show a toast
        // and return early. The bank card case opens it without that check.
        switch (view.getId()) {
            case R.id.tv_right_text:
                if (TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(this, InfoEditActivity.class);
                    intent.putExtra("id", userId);
                    startActivityForResult(intent, REQUEST_USERINFO_EDIT);
                }
                break;
            case R.id.iv_head:
                if (mBean.getHeadUrl().isEmpty()){
                    showToast("暂没有您照片信息...");
                    return;
                }
                transition(view, mBean.getHeadUrl());
                break;
            case R.id.iv_idCard1:
                if (mBean.getIdcardFontUrl().isEmpty()){
                    showToast("暂没有您身份证信息...");
                    return;
                }
                transition(view, mBean.getIdcardFontUrl());
                break;
            case R.id.iv_idCard2:
                if (mBean.getIdcardBackUrl().isEmpty()){
                    showToast("暂没有您身份证信息...");
                    return;
                }
                transition(view, mBean.getIdcardBackUrl());
                break;
            case R.id.iv_bankCard:
                transition(view, mBean.getBankCardUrl());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the edit screen reloads, and the reload runs setUserInfo again; a
        // cancelled edit leaves the shown data unchanged.
        if (requestCode == REQUEST_USERINFO_EDIT && resultCode == Activity.RESULT_OK) {
            mPresenter.getUserInfo(userId);
        }
    }
}
