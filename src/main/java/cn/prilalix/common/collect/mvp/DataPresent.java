/*
 * Sends add and remove collection requests and, when each reply arrives, sets the like checkbox
 * and the shown count to match what the server did. Every outcome, whether success, a rejected
 * reply or a network failure, re-enables clicks on the checkbox. A count changes only after a
 * reply whose flag is true, and it lives either in a separate TextView or, when none is given, in
 * the checkbox's own text. The model is created in each constructor, and the view, when given, is
 * only stored.
 */
package cn.prilalix.common.collect.mvp;

import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vise.bledemo.database.BaseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataPresent implements DataContract.IPresent {

    private static final String TAG = "CollectedGoodsPresent";

    private DataContract.IView homeView;
    private DataModel homeModel;

    /**
     * Server result codes, compared as text ("207", "206") against the reply's code when its flag
     * is not true.
     */
    final int CODE_EXIST = 207;
    final int CODE_NOT_EXIST = 206;

    /**
     * Leaves homeView null; the request methods below still work, since they report only through
     * the widgets passed to them.
     */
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
    public void cancelCollect(int type, int id, String userId, final CheckBox cb_like, final TextView tv_like_count) {
        // The call is enqueued, so this method returns at once and the widgets change later inside
        // the callbacks.
        homeModel.cancelCollect(type, id, userId)
                .enqueue(new Callback<BaseBean<Object>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                        Log.d(TAG, "onResponse: cancelCollect succ");
                        // An HTTP error or flag false removed nothing, so the check is restored as in
                        // onFailure; the server's code "206" means the item was not collected, so it
                        // stays unchecked but is not counted down.
                        BaseBean<Object> bean = response.body();
                        if (bean == null || !Boolean.TRUE.equals(bean.getFlag())) {
                            // Traced: no body gives true; flag false with code "206" gives false;
                            // flag false with any other code gives true.
                            cb_like.setChecked(bean == null || !String.valueOf(CODE_NOT_EXIST).equals(bean.getCode()));
                            cb_like.setClickable(true);
                            return;
                        }

                        // Removal succeeded, so the box is cleared before the count is adjusted.
                        cb_like.setChecked(false);
                        cb_like.setClickable(true);
                        // A label containing 关注 is text, not a number, so it is left as it is.
                        if (cb_like.getText() != null && cb_like.getText().toString().contains("关注")) {
//                            关注不+-
                        } else {
                            // With no separate count view, the checkbox text itself is the number
                            // being lowered.
                            if (tv_like_count == null) {
                                // Text containing a 'w' cannot be parsed by Integer.valueOf, so it
                                // is shown unchanged; any other text must be a plain integer here
                                // or the parse throws.
                                if (!cb_like.getText().toString().contains("w")) {
                                    Log.d(TAG, "onResponse: 1");
                                    // The count is floored at zero: "5" becomes "4", while "0" or
                                    // a negative value is written as "0".
                                    if (Integer.valueOf(cb_like.getText().toString()) <= 0) {
                                        cb_like.setText("0");
                                    } else {
                                        cb_like.setText("" + (Integer.valueOf(cb_like.getText().toString()) - 1));
                                    }

                                }
                            } else {
                                // Same floor-at-zero rule, applied to the separate count view.
                                if (!tv_like_count.getText().toString().contains("w")) {
                                    Log.d(TAG, "onResponse: 2");
                                    if (Integer.valueOf(tv_like_count.getText().toString()) <= 0) {
                                        tv_like_count.setText("0");
                                    } else {
                                        tv_like_count.setText("" + (Integer.valueOf(tv_like_count.getText().toString()) - 1));
                                    }

                                }
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                        Log.d(TAG, "onResponse: cancelCollect fail");
                        // On a network failure the box is set checked again, as in the
                        // rejected-reply branch, and the count is not touched.
                        cb_like.setChecked(true);
                        cb_like.setClickable(true);
                    }
                });
    }

    @Override
    public void addCollect(final int type, final int id, final String userId, final CheckBox cb_like, final TextView tv_like_count) {
        // The callback's log line reads id and userId, which is why they are final.
        homeModel.addCollect(type, id, userId)
                .enqueue(new Callback<BaseBean<Object>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                        Log.d(TAG, "onResponse: addCollect succ" + id + "userId:" + userId + "response" + response.toString() + "response.code()" + response.code());
                        // The server answers HTTP 200 with flag false when nothing was stored; its code
                        // "207" means the item was already collected, so it stays checked but is not
                        // counted again.
                        BaseBean<Object> bean = response.body();
                        if (bean == null || !Boolean.TRUE.equals(bean.getFlag())) {
                            // Traced: no body gives false; flag false with code "207" gives true;
                            // flag false with any other code gives false.
                            cb_like.setChecked(bean != null && String.valueOf(CODE_EXIST).equals(bean.getCode()));
                            cb_like.setClickable(true);
                            return;
                        }

                        // Adding succeeded, so the box is checked and the count rises by one, for
                        // example "12" becomes "13"; there is no upper bound check as there is a
                        // floor on removal.
                        cb_like.setChecked(true);
                        cb_like.setClickable(true);
                        if (cb_like.getText() != null && cb_like.getText().toString().contains("关注")) {
//                            关注不+-
                        } else {
                            //                            关注成功
                            if (tv_like_count == null) {
                                // Without a count view the checkbox text is raised by one; text
                                // containing a 'w' is kept as shown.
                                if (!cb_like.getText().toString().contains("w")) {
                                    cb_like.setText("" + (Integer.valueOf(cb_like.getText().toString()) + 1));
                                }
                            } else {
                                if (!tv_like_count.getText().toString().contains("w")) {
                                    tv_like_count.setText("" + (Integer.valueOf(tv_like_count.getText().toString()) + 1));
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                        Log.d(TAG, "onResponse: addCollect fail");
//                            还原成取消
                        cb_like.setChecked(false);
                        cb_like.setClickable(true);
                    }
                });
    }

}
