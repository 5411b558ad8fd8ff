/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, age, province-city and
 * tribe, plus a level card fetched from the server. onCreateView fills the views from a UserInfo
 * snapshot and posts MSG_LOAD_DATA, so mHandler starts one background thread that parses the
 * bundled city JSON into the two picker lists and then sets isLoaded. A picked picture is uploaded
 * to cloud object storage, and its access URL is kept in icon_url. save() gathers the view text
 * and that URL into a UserBean, writes it on a worker thread and posts toasts back to the main
 * looper. ifChange compares the current field text with the text recorded when the view was built.
 */
package com.vise.bledemo.fragment.other;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.SetPersonInfoActivity;
import com.vise.bledemo.activity.other.PictureSelectorActivity.OnPictureSelectedListener;
import com.vise.bledemo.activity.report.UserLevelActivity;
import com.vise.bledemo.adapter.MyAdapterUserInfo;
import com.vise.bledemo.bean.CityBean;
import com.vise.bledemo.bean.UserBean;
import com.vise.bledemo.bean.UserLevelInfoBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.IntegralRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.FinishTaskUtil;
import com.vise.bledemo.utils.GetJsonDataUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.RadioButtonDialogUtils_birth;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Extends PictureSelectorFragment, which supplies selectPicture() and
 * setOnPictureSelectedListener(), the two calls this class uses to get an avatar image.
 */
public class UserInfoFragment2 extends PictureSelectorFragment {
    private LinearLayout lin1, lin2, lin3, lin4, lin5;
    private NiceImageView mainFragPictureIv;
    private ImageView iv_sex;

    private ArrayList<Map<String, Object>> list;
    private MyAdapterUserInfo ma2;
    private TextView tv_content, tv_content2;
    private Button btn_save;

    private ImageView im_back;

    private String nickname;
    private TextView tv_content3, tv_content4, tv_tribe;
    private OptionsPickerView pvCustomOptions;
    /**
     * Province beans shown in the first wheel. initJsonData replaces this list as a whole.
     */
    private ArrayList<CityBean> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: entry i holds the city names of province i. initJsonData appends
     * to it, so it is filled once per parse thread.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    private String province, city;

    /**
     * Nickname, gender, age and region text joined together, recorded at the end of onCreateView
     * after every field has been filled. Tribe and avatar are not part of it.
     */
    private String string_before_modify;
    /**
     * Set when a picture is picked. A non-null value alone makes ifChange report a change, whether
     * or not the upload later succeeds.
     */
    private String filePath;
    /**
     * Access URL from the last successful upload. save() sends it in place of the stored URL when
     * it is non-empty.
     */
    private String icon_url;
    private String tribe;
    private ProgressDialog progressDialog;
    private UserInfo userInfo;

    private ImageView ivLevel;
    private TextView tvLevel;
    private TextView tvExperience;
    private ProgressBar processBar;

    /**
     * Codes handled by mHandler: start the parse, parse finished, parse failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Kept for the life of the fragment instance, so a later MSG_LOAD_DATA does not start a second
     * parse.
     */
    private Thread thread;
    /**
     * Becomes true only when mHandler handles MSG_LOAD_SUCCESS. Until then ShowPickerView shows a
     * loading toast instead of the picker.
     */
    private boolean isLoaded = false;

    public static UserInfoFragment2 newInstance() {
        return new UserInfoFragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Created first because every field filled below reads from this snapshot.
        userInfo = new UserInfo(getContext());

        // The message is only queued, so the parse thread is started after this method returns.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        View view = inflater.inflate(com.vise.bledemo.R.layout.fragment_user_info, container, false);
        view.findViewById(com.vise.bledemo.R.id.rl_user_grade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), UserLevelActivity.class));
            }
        });
        mainFragPictureIv = view.findViewById(com.vise.bledemo.R.id.main_frag_picture_iv);
        // The avatar is loaded only when a non-empty URL is stored. Otherwise the layout's default
        // image stays in place.
        if (userInfo.getIcon_url() != null && !userInfo.getIcon_url().equals("")) {
            RequestOptions requestOptions = new RequestOptions().error(null);
            RequestOptions transform2 = RequestOptions.bitmapTransform(new RoundedCorners(50));
            Glide.with(getContext())
                    .load(userInfo.getIcon_url())
                    .apply(transform2)
                    .into(mainFragPictureIv);
        }
        tv_content = view.findViewById(com.vise.bledemo.R.id.tv_content);
        tv_content.setText(userInfo.getNickname());
        tv_content2 = view.findViewById(com.vise.bledemo.R.id.tv_content2);
        iv_sex = view.findViewById(com.vise.bledemo.R.id.iv_sex);
        // Gender 1 shows male and 0 shows female. Any other value leaves the layout's default text
        // and icon.
        if (userInfo.getGender() == 1) {
            tv_content2.setText("男");
            iv_sex.setImageResource(com.vise.bledemo.R.drawable.nan);
        } else if (userInfo.getGender() == 0) {
            tv_content2.setText("女");
            iv_sex.setImageResource(com.vise.bledemo.R.drawable.nv);
        }
        tv_content3 = view.findViewById(com.vise.bledemo.R.id.tv_content3);
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        try {
            Log.d("ktag", "born_year:" + userInfo.getBorn_year());
            // Age is the current year minus the born year. A born year 30 years back shows 30. A
            // future year gives a negative age, and a result above 100 also shows the 请设置
            // placeholder.
            int age = currentYear - userInfo.getBorn_year();
            if (age > 100 || age < 0) {
                tv_content3.setText("请设置");
            } else {
                tv_content3.setText(age + "");
            }
        } catch (Exception e) {
            Log.d("ktag", "e:" + e.toString());
            tv_content3.setText("请设置");
        }
        tv_content4 = view.findViewById(com.vise.bledemo.R.id.tv_content4);
        // The region is shown as "province-city". save() splits this text on "-", so the format
        // must stay the same in both places.
        tv_content4.setText(userInfo.getProvince() + "-" + userInfo.getCity());
        im_back = view.findViewById(com.vise.bledemo.R.id.im_back);

        tv_tribe = view.findViewById(com.vise.bledemo.R.id.tv_content5);
        tv_tribe.setText(userInfo.getTribe());
        lin1 = view.findViewById(com.vise.bledemo.R.id.lin1);
        lin2 = view.findViewById(com.vise.bledemo.R.id.lin2);
        lin3 = view.findViewById(com.vise.bledemo.R.id.lin3);
        lin4 = view.findViewById(com.vise.bledemo.R.id.lin4);
        lin5 = view.findViewById(com.vise.bledemo.R.id.lin5);


        // initEvents sets the same listener again after onViewCreated. The second one replaces
        // this one and has the same effect.
        mainFragPictureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPicture();
            }
        });

        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SetPersonInfoActivity.class);
                intent.putExtra("tag", "修改昵称");
                intent.putExtra("tagcontent", tv_content.getText().toString());
                // Request code 1 marks a nickname edit and 2 marks a tribe edit, so the two
                // results from SetPersonInfoActivity can be told apart.
                startActivityForResult(intent, 1);
            }
        });
        lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListDialog();
            }
        });
        lin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_birth();
            }
        });

        lin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPickerView();
            }
        });
        lin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SetPersonInfoActivity.class);
                intent.putExtra("tag", "修改部落");
                intent.putExtra("tagcontent", tv_tribe.getText().toString());
                startActivityForResult(intent, 2);
            }
        });
        btn_save = view.findViewById(com.vise.bledemo.R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                save();
            }
        });

        //记录未修改前的数据
        string_before_modify = tv_content.getText().toString()
                + tv_content2.getText().toString()
                + tv_content3.getText().toString()
                + tv_content4.getText().toString();

        ivLevel = view.findViewById(R.id.iv_level);
        tvLevel = view.findViewById(R.id.tv_level);
        tvExperience = view.findViewById(R.id.tv_experience);
        processBar = view.findViewById(R.id.process_bar);
        // Runs asynchronously. Its callback fills the four level views looked up just above, so
        // they must be assigned before this call.
        getUserLevelInfo();
        return view;
    }

    //=============保存数据========
    public void save() {
        // Called at the start of every save attempt, before the outcome of the request is known.
        FinishTaskUtil.finishTask(getActivity().getApplicationContext(), 1);
        UserBean userBean = new UserBean();

        Log.d("ktag", "userInfo.getUser_id()" + new UserInfo(getContext()).getUser_id());
        // The id comes from the snapshot taken in onCreateView, not from the view text.
        userBean.setUser_id(userInfo.getUser_id());
        userBean.setNickname(tv_content.getText().toString());
        //=====更换图像判定===============================
        //-------判定要上传的参数
        if (icon_url != null && !icon_url.equals("")) {
            // A newly uploaded URL wins. Otherwise the stored URL is re-sent, so saving without a
            // new avatar keeps the old one.
            userBean.setIcon_url(icon_url);
        } else {
            userBean.setIcon_url(userInfo.getIcon_url());
        }
        userBean.setUser_phone(userInfo.getUser_phone());
        userBean.setWx_openid(userInfo.getWx_openid());
        // Each optional copy has its own try, so a failure leaves only that field unset and the
        // save goes on.
        try {
            userBean.setCon_use_days(userInfo.getCon_use_days());
        } catch (Exception e) {

        }
        try {
            userBean.setScore_(userInfo.getScore_());
        } catch (Exception e) {

        }
        try {
            userBean.setLevel(userInfo.getLevel());
        } catch (Exception e) {
        }

        // Compares the label text: anything other than 男, including the layout's default text, is
        // saved as 0.
        if (tv_content2.getText().equals("男")) {
            userBean.setGender(1);
        } else {
            userBean.setGender(0);
        }
        // Turns the shown age back into a born year, current year minus age, so 30 becomes the
        // year 30 years back. Non-numeric text throws, is logged, and leaves the born year unset.
        if (tv_content3 != null && !tv_content3.getText().equals("请设置")) {
            try {
                Calendar cal = Calendar.getInstance();
                int currentYear = cal.get(Calendar.YEAR);
                Log.d("ktag", "setBorn_year:" + (currentYear - Integer.valueOf(tv_content3.getText().toString())));
                userBean.setBorn_year(currentYear - Integer.valueOf(tv_content3.getText().toString()));
            } catch (Exception e) {
                Log.d("ktag", "e:" + e.toString());
            }
        }
        userBean.setCountry("China");
        try {
            // "A-B" splits into [A, B]. With no "-" in the text, index 1 throws after the province
            // has already been set, so only the city is left unset.
            userBean.setProvince(tv_content4.getText().toString().split("-")[0]);
            userBean.setCity(tv_content4.getText().toString().split("-")[1]);
        } catch (Exception e) {
            Log.d("ktag", "e:" + e.toString());
        }
        userBean.setUsertag(userInfo.getUsertag());

        userBean.setTribe(tv_tribe.getText().toString());
        Log.d("ktag", "保存!!!!:");
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("修改中，请稍后...");
        // Not cancelable, so the user cannot tap again while the save runs. The worker thread
        // dismisses it once the request returns.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("ktag", "userBean.getIcon_url():" + userBean.getIcon_url());
                // A blocking call, which is why it runs on this worker thread. By the toasts
                // below, 0 means saved, -3 means the nickname is taken, and any other code is a
                // server error.
                int backCode = userInfo.save(userBean);
                progressDialog.dismiss();
                if (backCode == 0) {
                    // Toasts and finishing the activity must run on the main thread, so each
                    // outcome is posted to the main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            try {
                                // Starts a download of the saved avatar URL. Both listener methods
                                // return false, so Glide's default handling goes on.
                                GlideUtils.downloadImage(getContext(), userBean.getIcon_url(), new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                });
                                AfacerToastUtil.showTextToas(getContext(), "保存成功", Toast.LENGTH_SHORT);
                                // Closes the host activity after a successful save. If the
                                // fragment has been detached meanwhile, getActivity() returns null
                                // and the catch below logs the exception.
                                getActivity().finish();
                            } catch (Exception e) {
                                Log.d("TAG", "run: e" + e.toString());
                            }
                        }
                    });
                } else if (backCode == -3) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            AfacerToastUtil.showTextToas(getContext(), "昵称被占用，请使用其它昵称", Toast.LENGTH_SHORT);
                        }
                    });
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            AfacerToastUtil.showTextToas(getContext(), "服务器在开小差...", Toast.LENGTH_SHORT);
                        }
                    });
                }
            }
        }).start();
    }

    private void showListDialog() {
        // Index 0 is female and 1 is male, so `which` maps straight onto these items.
        final String[] items = {"女", "男"};
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(getContext());
        listDialog.setTitle("选择性别");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    tv_content2.setText("女");
                    iv_sex.setImageResource(com.vise.bledemo.R.drawable.nv);
                } else {
                    tv_content2.setText("男");
                    iv_sex.setImageResource(com.vise.bledemo.R.drawable.nan);
                }
            }
        });
        listDialog.show();
    }

    /**
     * Runs on the thread started by mHandler. Provinces go into options1Items, and each province's
     * city names are appended to options2Items in the same order, so index i lines up in both
     * lists.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "city.json");//获取assets目录下的json文件数据
        ArrayList<CityBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCity().get(c).getCity_list();
                CityList.add(CityName);

            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
        }
        // Hands completion back to mHandler, so isLoaded is only written on the handler's thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is converted to a CityBean on its own. On any exception the entries
     * parsed so far are returned, and MSG_LOAD_FAILED is posted.
     */
    public ArrayList<CityBean> parseData(String result) {//Gson 解析
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy/MM/dd HH:mm:ss")
                    .create();
            for (int i = 0; i < data.length(); i++) {
                CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    private void ShowPickerView() {// 弹出自定义选择器
        // Guards against building the picker while the lists are still empty or being filled.
        if (!isLoaded) {
            AfacerToastUtil.showTextToas(getContext(), "数据加载中，请稍后...", Toast.LENGTH_SHORT);
            return;
        }
        pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // option2 indexes the city list of the chosen province. The text is written as
                // "province-city", which is the format save() splits.
                city = options2Items.get(options1).get(option2);
                String tx = province
                        + city;
                AfacerToastUtil.showTextToas(getContext(), tx, Toast.LENGTH_SHORT);
                tv_content4.setText(province + "-" + city);
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_options2, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm and cancel buttons. The
                        // picker is also built with outside-tap cancel turned off, so these
                        // buttons are the only way to close it.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.ensure_text);
                        TextView tvIvCancel = (TextView) v.findViewById(R.id.cancel_text);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData() calls onOptionsSelect with the current wheel
                                // positions before the picker closes. Cancel closes it without
                                // returning any data.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvIvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(Color.WHITE)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(24)
                .setOutSideCancelable(false)
                .build();

        // Both lists are filled by the parsing thread. The picker is only built after
        // MSG_LOAD_SUCCESS has been handled.
        pvCustomOptions.setPicker(options1Items, options2Items);//二级选择器
        // The picker is rebuilt on every tap, so it always shows the lists as they are now.
        pvCustomOptions.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so the view lookup returns the same image view, and initEvents
        // can attach the picture-selected callback.
        super.onViewCreated(view, savedInstanceState);
        mainFragPictureIv = view.findViewById(com.vise.bledemo.R.id.main_frag_picture_iv);
        initEvents();
    }


    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment. The parse thread reports back through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check stops a repeated MSG_LOAD_DATA from starting a second parse,
                    // which would append the cities to options2Items a second time.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Log.i("addr", "地址数据开始解析");
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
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

                // Leaves isLoaded false, so the region picker keeps showing the loading toast.
                case MSG_LOAD_FAILED:
                    Log.i("addr", "地址数据获取失败");
                    break;

            }
        }
    };

    public void initEvents() {
        mainFragPictureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPicture();
            }
        });


        // The callback receives both the file URI, used for the upload, and a bitmap, used for the
        // preview once the upload succeeds.
        setOnPictureSelectedListener(new OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                Log.d("ktag", "onPictureSelected");
                //上传路径选择
                filePath = fileUri.getEncodedPath();
                String realPath = Uri.decode(filePath);
                //上传到腾讯云
                String cosPath = SharePrefrencesUtil.getString(getContext(), "user_id") + UUID.randomUUID() + "_icon.jpg";
                // 对象键(Key)是对象在存储桶中的唯一标识。
                upload_file(realPath, cosPath, bitmap);
            }
        });
    }

    /**
     * Builds a storage client for the region over HTTPS, with short-lived credentials, then starts
     * an upload of the local file under cosPath. The result arrives through the listeners
     * registered below.
     */
    private void upload_file(String filePath, String cosPath, Bitmap resultBitmap) {
        String region = "ap-shenzhen-fsi";
        String bucket = "YOUR_BUCKET";
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();

        String secretId = "YOUR_SECRET_ID";
        String secretKey = "YOUR_SECRET_KEY";
        // Lifetime in seconds of each key that ShortTimeCredentialProvider derives, so signed
        // requests stop working after five minutes.
        long keyDuration = 300;
        ShortTimeCredentialProvider shortTimeCredentialProvider = new ShortTimeCredentialProvider(secretId, secretKey, keyDuration);
        CosXmlService cosXmlService = new CosXmlService(getContext(), serviceConfig, shortTimeCredentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        // Uploads larger than 2 MB are sent in 1 MB parts, so a 3 MB file goes as three parts and
        // a 1.5 MB file as one request. The copy settings do not affect this upload.
        TransferConfig transferConfig1 = new TransferConfig.Builder()
                .setDividsionForCopy(5 * 1024 * 1024) // 是否分块复制的分块阈值
                .setSliceSizeForCopy(5 * 1024 * 1024) // 分块复制的分块大小
                .setDivisionForUpload(2 * 1024 * 1024) // 是否分块上传阈值
                .setSliceSizeForUpload(1 * 1024 * 1024) // 分块上传的分块大小
                .build();
        TransferManager transferManager = new TransferManager(cosXmlService,  transferConfig1);

// 上传对象
        COSXMLUploadTask cosxmlTask = transferManager.upload(bucket, cosPath, filePath, null);
        // Only logs the total size. No progress is shown in the UI.
        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                MyLog.d("ktagdw", "!!!!!!!!!!!!!!!!!!" + target);
            }
        });
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The transfer manager's upload result is this subtype, which carries the object's
                // access URL.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                //获取文件的访问地址
                MyLog.d("ktagdw", "!!!!!!!!!!" + cOSXMLUploadTaskResult.accessUrl);
                // Stored before the UI update is posted. A save made before this point sends the
                // previously stored URL instead.
                icon_url = cOSXMLUploadTaskResult.accessUrl;
                Log.d("ktag", "icon_url:" + icon_url);
                // Glide's into() must run on the main thread. The local bitmap is shown instead of
                // the new URL, and caching is skipped so an older cached image is not reused for
                // this view.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        Log.d("ktag", "postdelay");
                        // 设置加载图片的配置
                        RequestOptions requestOptions = new RequestOptions().error(null);
                        RequestOptions transform = RequestOptions.bitmapTransform(new RoundedCorners(50));
                        Glide.with(getContext())
                                .load(resultBitmap)
                                .apply(transform)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE) // 设置不缓存
                                .into(mainFragPictureIv);

                        AfacerToastUtil.showTextToas(getContext(), "上传头像成功");

                    }
                });

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                MyLog.d("ktagdw", "!!!!!!!!!!!!!!!!!onFail!" + serviceException);
                MyLog.d("ktagdw", "!!!!!!!!!!!!!!!!!onFail!" + clientException);
                // Reports the failure only. icon_url keeps its previous value, so save() still
                // sends the older URL.
                AfacerToastUtil.showTextToas(getContext(), "上传头像失败");
            }
        });
// 设置任务状态回调, 可以查看任务过程
        cosxmlTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    /**
     * Keeps the nickname in a field as well as the label, so setUserVisibleHint can put it back
     * later.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
        Log.d("ktag", "setNickname:" + nickname);
        tv_content.setText(nickname);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                /*判断sd卡是否存在*/
            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String separator = File.separator;
        }
    }

    // 显示出生日期选择框
    public void showDialog_birth() {
        // Anonymous subclass that sets the dialog width to 590 and supplies the list through
        // getListDate().
        RadioButtonDialogUtils_birth mDialog2 = new
                RadioButtonDialogUtils_birth(getContext(), "请选择") {
            public ArrayList<HashMap<String, String>> listData;

            @Override
            protected int getDialogWidth() {
                return 590;
            }

            @Override
            protected ArrayList<HashMap<String, String>> getListDate() {
                return listData;
            }

        };
        // The dialog is created first, then the callback is attached for the confirmed choice.
        mDialog2.onCreateDialog();
        mDialog2.setCallBack(new RadioButtonDialogUtils_birth.SelectCallBack() {

            @Override
            public void isConfirm(String select_Item) {
                System.out.println("你选择了" + select_Item);

                Calendar cal = Calendar.getInstance();
                int currentYear = cal.get(Calendar.YEAR);
                // select_Item is parsed as a year, and the age is the current year minus that
                // year. A year 25 years back shows 25.
                int age = currentYear - Integer.valueOf(select_Item);
                tv_content3.setText(age + "");
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            try {
                tv_content.setText(nickname);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Fetches the level asynchronously. With flag true, the bar's max is endExperience and its
     * progress is experience (for example 120 / 300), and the title reads "Lv" + grade number +
     * name + title.
     */
    private void getUserLevelInfo() {
        new IntegralRequestService(getActivity()).getUserLevelInfo(new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    Gson gson = new Gson();
                    UserLevelInfoBean bean = gson.fromJson(response, UserLevelInfoBean.class);
                    if (bean.isFlag()) {
                        processBar.setMax(bean.getData().getEndExperience());
                        processBar.setProgress(bean.getData().getExperience());
                        tvExperience.setText(bean.getData().getExperience() + " / " + bean.getData().getEndExperience());
                        tvLevel.setText("Lv" + bean.getData().getGradeNum() + " " + bean.getData().getGradeName() + bean.getData().getGradeTitle());
                        setLevelPic(ivLevel, bean.getData().getGradeNum());
                    } else {
                        // A false flag shows the server's message instead of updating the card.
                        ToastUtil.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    Log.e("ktag", "getUserLevelInfo: " + e.toString());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Grades 1 to 8 map to badge images. Any other grade leaves the image unchanged.
     */
    private void setLevelPic(ImageView ivLevel, int gradeNum) {
        switch (gradeNum) {
            case 1:
                ivLevel.setImageResource(R.drawable.wodedengjihuizhang_1);
                break;
            case 2:
                ivLevel.setImageResource(R.drawable.wodedengjihuizhang_2);
                break;
            case 3:
                ivLevel.setImageResource(R.drawable.wodedengjihuizhang_3);
                break;
            case 4:
                ivLevel.setImageResource(R.drawable.wodedengjihuizhang_4);
                break;
            case 5:
                ivLevel.setImageResource(R.drawable.wodedengjihuizhang_5);
                break;
            case 6:
                ivLevel.setImageResource(R.drawable.wodedengjihuizhang_6);
                break;
            case 7:
                ivLevel.setImageResource(R.drawable.wodedengjihuizhang_7);
                break;
            case 8:
                ivLevel.setImageResource(R.drawable.wodedengjihuizhang_8);
                break;
        }
    }

    /**
     * Public entry point that other screens can call to run the same save as the button.
     */
    public void doSave() {
        save();
    }

    /**
     * A picked picture always counts as a change. Otherwise, changing gender from 女 to 男 alters
     * the joined text and returns true. Tribe edits are not detected here.
     */
    public boolean ifChange() {
        String string_after_modify = tv_content.getText().toString()
                + tv_content2.getText().toString()
                + tv_content3.getText().toString()
                + tv_content4.getText().toString();
        if (filePath != null) {
            return true;
        } else {
            return !string_after_modify.equals(string_before_modify);
        }

    }

    /**
     * Updates the tribe label, which save() reads when it builds the UserBean.
     */
    public void setTribe(String tribe) {
        this.tribe = tribe;
        Log.d("ktag", "setNickname:" + tribe);
        tv_tribe.setText(tribe);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume and pause calls differ only in the third argument, 1 here and 0 in onPause.
        SettingRequestService.addBuriedPoint(getContext(), 2, 1, 40110);
    }

    @Override
    public void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(getContext(), 2, 0, 40110);
    }
}
