/*
 * Shows one image in a fragment, loaded by Glide either from a URL string or from a drawable
 * resource id. Each non-default constructor puts its value into the arguments Bundle,
 * getIntentData reads both keys back, and initViews uses the URL when it is non-empty and the
 * resource id otherwise. ButterKnife binds iv in onCreateView and unbinds it in onDestroyView.
 */
package com.dorlarix.yuntai.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlarix.yuntai.base.BaseFragment;
import com.dorlarix.yuntaibusiness.R;

@SuppressLint("ValidFragment")
public class ImageViewFragment extends BaseFragment {


    @BindView(R.id.iv)
    ImageView iv;
    private Unbinder unbinder;
    private int pic;
    private String url;

    public String getUrl() {
        return url;
    }

    public int getPic() {
        return pic;
    }

    /**
     * The empty constructor lets the framework re-create the fragment, which then depends on the
     * arguments Bundle to recover pic or url.
     */
    public ImageViewFragment() {
    }

    public ImageViewFragment(int pic) {
        this.pic = pic;
        setArguments(new Bundle());
        getArguments().putInt("pic", pic);
    }

    public ImageViewFragment(String url) {
        this.url = url;
        setArguments(new Bundle());
        getArguments().putString("url", url);
    }

    //重建时从 arguments 取回图片
    @Override
    protected void getIntentData() {
        // Missing keys read as 0 for pic and null for url, so a fragment built from a URL has pic
        // 0, and one built from a resource has url null.
        pic = getArguments().getInt("pic");
        url = getArguments().getString("url");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_imageview, container, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // A non-empty url takes precedence; an empty or null url falls back to pic, which is 0
        // when no resource was given.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getActivity())
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.ic_home_tag1)
                    .into(iv);
        } else {
            Glide.with(getActivity())
                    .asBitmap()
                    .load(pic)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.ic_home_tag1)
                    .into(iv);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
