/*
 * Sends add and cancel like requests and, when each reply arrives, updates the like checkbox and
 * the shown like count. A count changes only after a reply whose flag is true, and it is read from
 * a separate TextView or, when that is null, from the checkbox's own text. Every outcome
 * re-enables clicks on the checkbox. Unlike the collect presenter, no label text is exempt from
 * counting.
 */
package cn.prilalix.common.givelike.mvp;

import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vise.bledemo.database.BaseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataPresent implements DataContract.IPresent {

    private static final String TAG = "CollectedGoodsPresent=log=";

    private DataContract.IView homeView;
    private DataModel homeModel;

    /**
     * Server result codes, compared as text ("207", "206") against the reply's code when its flag
     * is not true.
     */
    final int CODE_EXIST = 207;
    final int CODE_NOT_EXIST = 206;

    public DataPresent() {

        homeModel = new DataModel();
    }


    public DataPresent(DataContract.IView iView) {
        this.homeView = iView;
        homeModel = new DataModel();
    }


    @Override
    public void getData(int type, int pageIndex, String pageSize, int userId, String type1) {

    }

    @Override
    public void cancelGiveLike(int type, int id, String userId, final CheckBox cb_like, final TextView tv_like_count) {
        // Enqueued, so this returns at once and the widgets change later inside the callbacks.
        homeModel.cancelGiveLike(type, id, userId).enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                // An HTTP error or flag false removed nothing, so the check is restored as in
                // onFailure; the server's code "206" means the item was not liked, so it stays
                // unchecked but is not counted down.
                BaseBean<Object> bean = response.body();
                if (bean == null || !Boolean.TRUE.equals(bean.getFlag())) {
                    // Traced: no body gives true; flag false with code "206" gives false; flag
                    // false with any other code gives true.
                    cb_like.setChecked(bean == null || !String.valueOf(CODE_NOT_EXIST).equals(bean.getCode()));
                    cb_like.setClickable(true);
                    return;
                }
                // With no separate count view, the checkbox text itself is the number being
                // lowered.
                if (tv_like_count == null) {
                    // Text containing a 'w' cannot be parsed by Integer.valueOf, so it stays as
                    // shown; other text must be a plain integer or the parse throws.
                    if (!cb_like.getText().toString().contains("w")) {
                        Log.d(TAG, "onResponse: 1");
                        // Floored at zero: "3" becomes "2", while "0" or a negative value is
                        // written as "0".
                        if (Integer.valueOf(cb_like.getText().toString()) <= 0) {
                            cb_like.setText("0");
                        } else {
                            cb_like.setText("" + (Integer.valueOf(cb_like.getText().toString()) - 1));
                        }
                    }
                } else {
                    if (!tv_like_count.getText().toString().contains("w")) {
                        Log.d(TAG, "onResponse: 2");
                        if (Integer.valueOf(tv_like_count.getText().toString()) <= 0) {
                            tv_like_count.setText("0");
                        } else {
                            tv_like_count.setText("" + (Integer.valueOf(tv_like_count.getText().toString()) - 1));
                        }
                    }
                }

                // The box is cleared only after the count is updated, and only on this success
                // path.
                cb_like.setChecked(false);
                cb_like.setClickable(true);
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                Log.d(TAG, "onResponse: 3" + t.toString());
                // A network failure sets the box checked again, as in the rejected-reply branch,
                // and leaves the count alone.
                cb_like.setChecked(true);
                cb_like.setClickable(true);
            }
        });
    }

    @Override
    public void addGiveLike(int type, int id, String userId, final CheckBox cb_like, final TextView tv_like_count) {
        Log.d(TAG, " ==点赞3==" + "type==" + type);
        Log.d(TAG, " ==点赞3==" + "typeId==" + id);
        Log.d(TAG, " ==点赞3==" + "userId==" + userId);
        // The type, id and user id logged above go unchanged into the request body.
        homeModel.addGiveLike(type, id, userId).enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                Log.d(TAG, "onResponse: response" + response.toString());
                // An HTTP error or flag false stored nothing, so the check is undone as in
                // onFailure; the server's code "207" means the item was already liked, so it stays
                // checked but is not counted again.
                BaseBean<Object> bean = response.body();
                if (bean == null || !Boolean.TRUE.equals(bean.getFlag())) {
                    // Traced: no body gives false; flag false with code "207" gives true; flag
                    // false with any other code gives false.
                    cb_like.setChecked(bean != null && String.valueOf(CODE_EXIST).equals(bean.getCode()));
                    cb_like.setClickable(true);
                    return;
                }
                // The count rises by one, for example "12" becomes "13", in the count view if
                // given, otherwise in the checkbox text; text containing a 'w' is kept.
                if (tv_like_count == null) {
                    if (!cb_like.getText().toString().contains("w")) {
                        cb_like.setText("" + (Integer.valueOf(cb_like.getText().toString()) + 1));
                    }
                } else {
                    if (!tv_like_count.getText().toString().contains("w")) {
                        tv_like_count.setText("" + (Integer.valueOf(tv_like_count.getText().toString()) + 1));
                    }
                }

                // Checked only after a successful reply, so a failed request never shows a like
                // that was not stored.
                cb_like.setChecked(true);
                cb_like.setClickable(true);
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                Log.d(TAG, "onResponse: 55" + t.toString());
//                            还原成取消
                cb_like.setChecked(false);
                cb_like.setClickable(true);
            }
        });
    }

}
