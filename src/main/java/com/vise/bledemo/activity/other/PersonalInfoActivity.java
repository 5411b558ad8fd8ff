/*
 * Shows a fixed eight-row profile list and lets the user pick a province and city for the location
 * row. onCreate builds the list with getData_per and sends MSG_LOAD_DATA. The handler then parses
 * city.json on a worker thread through initJsonData and parseData and hands the resulting lists
 * back to the main thread. Rows are addressed by position throughout: tapping row 6 opens
 * ShowPickerView, which writes the choice into row 6, and onActivityResult updates rows 0, 1 and
 * 7. Every change is made in the shared list field and then shown through notifyDataSetChanged.
 */
package com.vise.bledemo.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vise.bledemo.R;
import com.vise.bledemo.adapter.MyAdapterUserInfo;
import com.vise.bledemo.bean.CityBean;
import com.vise.bledemo.minterface.MyDialogListContract;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.GetJsonDataUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class PersonalInfoActivity extends AppCompatActivity implements MyDialogListContract {
    private TextView tv_title;//个人信息
    private ListView lv;
    private ImageView ivCancel;
    private Button bt_choose;

    private String bank_addr;
    private TextView tvSubmit, tvAdd;
    private Bitmap bmp;

    private Bitmap tempBitmap;
    private String temp_name = "未命名";
    private String icon_file_url;
    private Thread thread;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * A fixed path under the external storage root; onActivityResult builds the same path again
     * locally.
     */
    private static Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/data/photo.jpg"));

    /**
     * options1Items and options2Items stay index-aligned: options2Items.get(i) holds the city
     * names of options1Items.get(i). Both stay empty until parsing finishes.
     */
    private ArrayList<CityBean> options1Items = new ArrayList<>(); //地址一级数据
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>(); //地址二级数据
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private OptionsPickerView pvOptions, pvCustomOptions;
    /**
     * Set true when MSG_LOAD_SUCCESS is handled.
     */
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止Density值调整
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_person);
        initTitle();
        initView();
        // Starts the city parse as soon as the screen exists, so the picker usually has data by
        // the time row 6 is tapped.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private void initTitle() {

    }

    private void initView() {
        lv = (ListView) findViewById(R.id.lv);
        userInfoAdapter = new MyAdapterUserInfo(this, getData_per());
        lv.setAdapter(userInfoAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("ktag", "getItemId:" + i);
                // Positions follow the order set in getData_per; rows 0 to 2 and row 7 have no tap
                // action here.
                switch (i) {
                    case 3://生日
                        showDialog_birth();
                        break;
                    case 4://身高
                        showDialog_height();
                        break;
                    case 5://体重
                        showDialog_weight();
                        break;
                    case 6://所在城市
                        ShowPickerView();
                        break;
                    default:
                        break;
                }
            }
        });

    }


    /**
     * 自定义删除
     */
    private boolean deleteSingleFile(String filePath$Name) {
        // Returns true only when the path names an existing regular file and the delete succeeds.
        // A directory, a missing path or a failed delete shows a toast and returns false.
        File file = new File(filePath$Name);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath$Name + "成功！");
                return true;
            } else {
                AfacerToastUtil.showTextToas(getApplicationContext(), "删除单个文件" + filePath$Name + "失败！", Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            AfacerToastUtil.showTextToas(getApplicationContext(), "删除单个文件失败：" + filePath$Name + "不存在！", Toast.LENGTH_SHORT);
            return false;
        }
    }

    private List<Map<String, Object>> getData_per() {
        // Replaces the list field that other methods index by position: 0 is the avatar, 1 the
        // nickname, 6 the city and 7 the signature. Each map holds the label under tv1 and the
        // current value under ob2.
        list = new ArrayList<>();
        String[] tv1 = {"头像", "昵称", "性别", "生日", "身高", "体重", "所在城市", "签名"};
        Object[] ob2 = {"www.baodicc/cp,", "nickname", "gender", "birth", "heightcm", "weightkg", "location", "qianming"};
        Map<String, Object> map;
        for (int i = 0; i < 8; i++) {
            map = new HashMap<>();
            map.put("ob2", ob2[i]);
            map.put("tv1", tv1[i]);
            list.add(map);
        }
        return list;
    }

    //生日
    public void showDialog_birth() {

    }

    //身高
    public void showDialog_height() {

    }


    //体重
    public void showDialog_weight() {

    }

    @Override
    public void returnUri(List<Uri> uris, String tag) {
        // An empty list is ignored; when several URIs arrive, only the first one is cropped.
        if (uris.size() > 0) {
            setCrop(uris.get(0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("crop", "resultCode:" + resultCode);
        // 69 is UCrop's crop request code. On success, the avatar row's value becomes the fixed
        // photo path rather than resultUri.
        if (requestCode == 69 && resultCode == RESULT_OK) {
            final Uri resultUri;
            try {
                // A null result intent makes getOutput throw a NullPointerException, which ends
                // the method without changing anything.
                resultUri = UCrop.getOutput(data);
            } catch (NullPointerException e) {
                return;
            }
            Log.d("push", "resultUri:" + resultUri);
            Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/data/photo.jpg"));
            String path = Environment.getExternalStorageDirectory().getPath() + "/data/photo.jpg";
            list.get(0).put("ob2", path);
            userInfoAdapter.notifyDataSetChanged();
        } else if (resultCode == 0x60) {
            Log.e("---cropERR---", data.toString());
        } else if (resultCode == RESULT_OK) {//修改名字
            String nick = data.getStringExtra("user_info");
            if (nick != null && !nick.equals("")) {
                list.get(1).put("ob2", nick);
                userInfoAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == 0x03) {//修改签名
            String signatrue = data.getStringExtra("user_info");
            list.get(7).put("ob2", signatrue);
            userInfoAdapter.notifyDataSetChanged();
        }

    }


    public void setCrop(Uri uri) {


    }


    public void initMainFragment() {

    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_LOAD_DATA:
                    // This check means repeated MSG_LOAD_DATA messages never start a second parse
                    // thread.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Log.i("addr", "地址数据开始解析");
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    Log.i("addr", "地址数据获取成功");
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    Log.i("addr", "地址数据获取失败");
                    break;

            }
        }
    };

    private ArrayList<String> bankNameList = new ArrayList<>();

    private void initJsonData() {//解析数据

        // Reads city.json as one string, which parseData expects to be a JSON array.
        String JsonData = new GetJsonDataUtil().getJson(this, "city.json");//读取 city.json 数据

        final ArrayList<CityBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        final ArrayList<ArrayList<String>> cityItems = new ArrayList<>();

        // Copies each province's city names into a list of its own, so cityItems.get(i) lines up
        // with jsonBean.get(i).
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            new ArrayList<>();

            for (int j = 0; j < jsonBean.get(i).getCity_list().size(); j++) {
                cityList.add(jsonBean.get(i).getCity_list().get(j));
            }


            /**
             * 添加城市数据
             */
            cityItems.add(cityList);

        }

        // The lists are swapped in on the main thread. This post is queued before
        // MSG_LOAD_SUCCESS, so by the time isLoaded turns true the picker lists are already set.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                options1Items = jsonBean;
                options2Items = cityItems;
            }
        });
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }


    public ArrayList<CityBean> parseData(String result) {//Gson 解析
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            // Each array element is turned back into a string and mapped by Gson to a CityBean. On
            // any failure the loop stops, MSG_LOAD_FAILED is sent, and the entries parsed so far
            // are returned.
            JSONArray data = new JSONArray(result);
            CityBean entity;
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            for (int i = 0; i < data.length(); i++) {
                entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    private MyAdapterUserInfo userInfoAdapter;
    private ArrayList<Map<String, Object>> list;

    private String province, city;


    private void showToast(String string) {
        AfacerToastUtil.showTextToas(getApplicationContext(), string, Toast.LENGTH_SHORT);
    }

    /**
     * Builds a new picker on each call and fills it with whatever lists are current at that
     * moment, so a tap before parsing finishes shows an empty picker.
     */
    private void ShowPickerView() {// 弹出选择器
        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(PersonalInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // The lists are set once parsing ends; before that nothing can be chosen.
                if (options1Items.isEmpty()) {
                    return;
                }
                // For example, picking index 2 in the first column and 5 in the second reads
                // options1Items.get(2) as the province and options2Items.get(2).get(5) as the
                // city.
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                AfacerToastUtil.showTextToas(getApplicationContext(), province + city, Toast.LENGTH_SHORT);
                // When the province and city names match, only the city is stored. Otherwise row 6
                // becomes the province plus 省， plus the city plus 市, so A and B give A省，B市.
                if (province != null && province.equals(city)) {
                    list.get(6).put("ob2", city);
                    userInfoAdapter.notifyDataSetChanged();
                } else {
                    list.get(6).put("ob2", province + "省，" + city + "市");
                    userInfoAdapter.notifyDataSetChanged();
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_options2, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.ensure_text);
                TextView ivCancel = (TextView) v.findViewById(R.id.cancel_text);


                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the current selection to onOptionsSelect before the
                        // picker closes. Cancel only closes it, and setOutSideCancelable(false)
                        // leaves these two buttons as the only way out.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });


            }
        }).setDividerColor(Color.WHITE)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(24)
                .setOutSideCancelable(false)
                .build();


        // Passing two lists makes a two-level picker with no third column.
        pvCustomOptions.setPicker(options1Items, options2Items);
        pvCustomOptions.show();

    }

    public void back(View view) {
        onBackPressed();
    }

    public void save(View view) {

    }
}
