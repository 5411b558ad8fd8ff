/*
 * Declares a RecyclerView adapter for GoodsChannels whose getItemCount returns 0, so a
 * RecyclerView using it shows no rows and never asks it to create or bind a holder. The
 * constructor keeps neither argument.
 */
package com.vise.bledemo.activity.goodsranklist.gooddetail;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.database.goodsDetail.GoodsChannels;

import java.util.List;

public class ShopAdapter2 extends RecyclerView.Adapter {

	public ShopAdapter2(Context context, List<GoodsChannels> strings) {

	}

	@Override
	public int getItemCount() {
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return null;
	}
}
