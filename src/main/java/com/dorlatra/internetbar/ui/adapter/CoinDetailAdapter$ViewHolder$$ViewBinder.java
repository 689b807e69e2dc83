/*
 * Wires the four TextView fields of a CoinDetailAdapter.ViewHolder to views in an inflated row.
 * bind looks up each id as a required view, casts it and stores it in the holder. unbind nulls the
 * same fields so the holder lets go of the views.
 */
package com.dorlatra.internetbar.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornelia.cloudpcsdk.R;

public class CoinDetailAdapter$ViewHolder$$ViewBinder<T extends CoinDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted description names the field in the error ButterKnife raises when the id is
        // absent from the row or the view has another type.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tv_des = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297759, "field 'tv_des'"), 2131297759, "field 'tv_des'");
        target.tvCoin = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297733, "field 'tvCoin'"), 2131297733, "field 'tvCoin'");
        target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297757, "field 'tvDate'"), 2131297757, "field 'tvDate'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tv_des = null;
        target.tvCoin = null;
        target.tvDate = null;
    }
}
