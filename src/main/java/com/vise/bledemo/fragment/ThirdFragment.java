/*
 * Builds the personal page: a background, an avatar and name taken from stored user data, a
 * five-row menu, and buttons that open the trend and history screens. Name lookups use preference
 * keys prefixed by the stored user_id value. The history button shows a progress dialog that
 * onResume dismisses when the page returns. Logging out clears user_id and opens the verification
 * activity. The view also makes sure a kent folder with a .nomedia file exists on mounted external
 * storage. refreshicon reloads the avatar and name after the first display.
 */
package com.vise.bledemo.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vise.bledemo.MyAdapter2;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.AboutUsActivity;
import com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity;
import com.vise.bledemo.activity.other.FeedbackActivity;
import com.vise.bledemo.activity.Q_aActivity;
import com.vise.bledemo.activity.other.SelectPicActivity;
import com.vise.bledemo.activity.TrendActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;

import uverify.UVerifyActivity;

public class ThirdFragment extends Fragment {
    private ImageView imageview_head;
    private String icon_file_url;
    private CheckBox cb;
    private View view;
    private TextView tv_word;
    private TextView tv_kcal;
    private TextView tv_day;
    private TextView tv_avg_min;
    private String tv_word_string;
    private ListView lv;
    private ImageView main_bg;
    private TextView
            tv_name ;
    private String temp_name="未登陆";
    /**
     * Stays null until the history button is first clicked. The dismiss in onResume then throws,
     * and its empty catch absorbs the error.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_person, null);
        main_bg=view.findViewById(R.id.main_bg);
        Glide.with(getActivity()).load(R.mipmap.main_bg2).into(main_bg);

        tv_kcal=view.findViewById(R.id.kcal);
        tv_day=view.findViewById(R.id.day);
        tv_avg_min=view.findViewById(R.id.avg_min);
        imageview_head=view.findViewById(R.id.imageView_head);
        tv_word=view.findViewById(R.id.tv_word);
        tv_name=view.findViewById(R.id.tv_name_person);
        // The key is the stored user_id value followed by "nickname". With user_id cleared to ""
        // after logout, the key becomes just "nickname".
        String nickname_string=SharePrefrencesUtil.getString(getContext(),SharePrefrencesUtil.getString(getContext(),"user_id")+"nickname");
        // The stored phone number, under the same user_id prefix, is shown when no nickname
        // exists.
        if (nickname_string==null||nickname_string.equals("")){
            nickname_string=SharePrefrencesUtil.getString(getActivity(),SharePrefrencesUtil.getString(getContext(),"user_id")+"user_phone");
        }
        tv_name.setText(nickname_string);
        String sdf=new UserInfo(getContext()).getIcon_url();
        Log.d("kent","ThirdFragment icon_url:"+sdf);
        // The avatar loads with corner radius 30 only when an icon URL is stored. Otherwise the
        // layout's own image stays.
        if (sdf!=null&&!sdf.equals("")){
            RequestOptions options = new RequestOptions().error(null);
            RequestOptions requestOptions1=RequestOptions.bitmapTransform(new RoundedCorners(30));
            Glide.with(getActivity()).load(sdf).apply(requestOptions1).into(imageview_head);
        }
        // Tapping the avatar or the name opens the same screen as menu row 0.
        view.findViewById(R.id.imageView_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SelectPicActivity.class));
            }
        });
        view.findViewById(R.id.tv_name_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SelectPicActivity.class));
            }
        });
        view.findViewById(R.id.tv_word).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //历史趋势
        view.findViewById(R.id.get_tredency).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getContext(),TrendActivity.class));
            }
        });

        //所有记录
        view.findViewById(R.id.get_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog covers the wait until the history activity appears and is dismissed in
                // onResume when this page returns.
                mProgressDialog=null;
                mProgressDialog = new ProgressDialog(getContext());
                mProgressDialog.setMessage("加载数据中");
                mProgressDialog.show();
                getActivity().startActivity(new Intent(getContext(),AllFaceInfoHistoryActivity.class));
            }
        });
        // Must run after view is assigned above, because initView finds the list through the view
        // field.
        initView();
        initData();
        boolean tg=Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (tg){
            String folderPath;
            // Here tg is true, so the tested text is "true/kent", which is not empty. folderPath
            // therefore comes from the else branch: the external storage root followed by kent/.
            if (TextUtils.isEmpty(tg+"/kent")) {
                folderPath = Environment.getExternalStorageDirectory() + File.separator;
                File noMedia = new File(tg + "/kent/.nomedia");
                if (!noMedia.exists()) {
                    try {
                        noMedia.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                folderPath = Environment.getExternalStorageDirectory() + File.separator + "kent" + File.separator;
            }
            MyLog.d("kent","folderPath:"+folderPath);
            File fileDir = new File(folderPath);
            // .nomedia is created only when this call itself creates the folder. A folder that
            // already exists is left alone without checking for the file.
            if (!fileDir.exists()) {
                MyLog.d("kent","!fileDir.exists()"+folderPath);
                if (fileDir.mkdirs()) {
                    MyLog.d("kent","fileDir.mkdirs() success");
                    File noMedia = new File(fileDir, ".nomedia");
                    if (!noMedia.exists()) {
                        try {
                            noMedia.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    MyLog.d("kent","fileDir.mkdirs() fail");
                }
            } else {
                MyLog.d("kent","fileDir.exists()");
            }
        }

        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Dismisses the dialog shown by the history button once this page is back in front. Every
        // exception is swallowed, including the null dialog before any click.
        try {
            mProgressDialog.dismiss();
        }catch(Exception e){}
    }
    private void initView() {
        lv = (ListView) view.findViewById(R.id.lv);
        List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        // The adapter rows come from getData_per. Their order fixes the positions handled in
        // onItemClick.
        MyAdapter2 adapter2 = new MyAdapter2(getActivity(), getData_per());
        MyLog.d("drawable","drawable:"+ lv);
        lv.setAdapter(adapter2);
        //listview的点击监听事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public String PATH_LOGCAT;

            @Override
            public void onItemClick(AdapterView<?> tttt, View v, int position, long id) {
                MyLog.d("kent", "getItemId:" + position);
                // Positions 0 to 4 follow the row order in getData_per: user info, about,
                // feedback, questions, logout. Any other position does nothing.
                switch (position){
                    case 0:
                        startActivity(new Intent(getContext(), SelectPicActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getContext(), AboutUsActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getContext(), FeedbackActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getContext(), Q_aActivity.class));
                        break;
                    case 4:
                        MAlertDialog build=new MAlertDialog(getActivity(), new Callback() {
                            @Override
                            public void callback(int code) {
                                // Only callback code 1 logs out. Any other code leaves the session
                                // and screen as they are.
                                if (code == 1) {
                                    // Clearing user_id makes later prefixed lookups use bare keys
                                    // such as "nickname".
                                    SharePrefrencesUtil.putString(getContext(),"user_id","");
                                    startActivity(new Intent(getContext(), UVerifyActivity.class));
                                    // Finishing the host activity removes it from the back stack,
                                    // so Back from the verification screen does not return to this
                                    // page.
                                    getActivity().finish();
                                }
                            }
                        }, "退出登录", "点错了", "");
                        build.setContent("<br><center><strong>确定退出登录？</strong></center><br>");
                        // With cancel turned off, the dialog closes only through its buttons, so
                        // the callback always decides.
                        build.setCancelable(false);
                        build.show();
                        break;
                }

            }
        });
    }
    // 个人信息

    private List<Map<String, Object>> getData_per() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        map= new HashMap<String, Object>();
        map.put("image", R.drawable.zxs26);
        map.put("tv1", "用户信息");
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.zxs25);
        map.put("tv1", "关于我们");
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.zxs24);
        map.put("tv1", "问题与建议");
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.zxs27);
        map.put("tv1", "常见问题");
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("image", R.drawable.ic_action_loginout);
        map.put("tv1", "退出登录");
        list.add(map);

        return list;
    }
    /**
     * Formats the current time in the default time zone with the pattern yyyy-MM-dd.
     */
    public String getFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        return date;
    }
    private void initData() {}
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reloads the avatar without the rounded corners used in onCreateView. It sets the name from
     * UserInfo, with no phone-number fallback. If this is called before onCreateView, the null
     * views throw, and the exception is only logged.
     */
    public void refreshicon(){
        try {
            String sdf = new UserInfo(getContext()).getIcon_url();
            Log.d("kent","icon_url:"+sdf);
            if (sdf != null && !sdf.equals("")) {
                Glide.with(getActivity()).load(sdf).into(imageview_head);
            }
            tv_name.setText(new UserInfo(getContext()).getNickname());

        }catch (Exception e){Log.d("kent","e!!!:"+e.toString());}
    }


}
