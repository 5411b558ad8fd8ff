/*
 * Routes in-app links and buttons to other apps, app stores, a WeChat mini program or an in-app
 * web view. jumpToUp is the dispatcher: it records a buried point, matches the link text against
 * substrings in a fixed order and hands off to the helpers below, falling back to
 * ChatWebViewActivity. Install checks go through checkPackage, which asks PackageManager for the
 * package, or isPackageExist, which queries its activities. launchAppDetail combines getKeys and
 * isIntentAvailable to pick a store. Every member is static, and the shared fields are
 * package-name constants and lists.
 */
package com.vise.bledemo.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.bledemo.activity.ChatWebViewActivity;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.view.pop.WebJumpPop;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

public class GoToWXAydoMall {
    private static final String TAG = "GoToWXAydoMall";
    /**
     * Each store package below is paired with a *_MARKET_PAGE activity class; getKeys tries them
     * in its own order, not the order declared here.
     */
    public final static String PACKAGE_TENCENT_MARKET = "com.tencent.android.qqdownloader";//应用宝

    public final static String PACKAGE_MI_MARKET = "com.xiaomi.market";//小米应用商店
    public final static String MI_MARKET_PAGE = "com.xiaomi.market.ui.AppDetailActivity";

    public final static String PACKAGE_HUAWEI_MARKET = "com.huawei.appmarket";//华为应用商店
    public final static String HUAWEI_MARKET_PAGE = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";

    public final static String PACKAGE_OPPO_MARKET = "com.oppo.market";//oppo应用商店
    public final static String OPPO_MARKET_PAGE = "a.a.a.aoz";

    public final static String PACKAGE_VIVO_MARKET = "com.bbk.appstore";//vivo应用商店
    public final static String VIVO_MARKET_PAGE = "com.bbk.appstore.ui.AppStoreTabActivity";

    public final static String TENCENT_MARKET_PAGE = "com.tencent.pangu.link.LinkProxyActivity";

    /**
     * These are mutable statics, so reassigning one, for example TB, which jumpToUp reads, changes
     * every later check that uses it.
     */
    public static String TB = "com.taobao.taobao";
    public static String JD = "com.jingdong.app.mall";
    public static String WECHAT_PACKAGE = "com.tencent.mm";
    public static String PINGDUODUO_PACKAGE = "com.xunmeng.pinduoduo";
    public static String TAOBAO_PACKAGE = "com.taobao.taobao";
    public static String QQ_PACKAGE = "com.tencent.mobileqq";


    /*调用微信小程序商品详情页*/
    public static void goWxShop(Activity context, String shopTime) {
        // A new IWXAPI is created on each call; sendReq hands the launch request to WeChat and its
        // boolean result is not read here.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
        // shopTime is appended unencoded as the id value, e.g. "42" gives
        // shop/pages/goodsDetail/goodsDetail?id=42.
        req.path = "shop/pages/goodsDetail/goodsDetail?id=" + shopTime;////拉起的小程序的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版 0 正式版 1 开发版 2 体验版
        api.sendReq(req);
    }

    /**
     * Builds the same request as goWxShop but accepts any Context, so callers that hold no
     * Activity can use it.
     */
    public static void goWxShopByContext(Context context, String shopTime) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
        req.path = "shop/pages/goodsDetail/goodsDetail?id=" + shopTime;////调用小程序商品详情页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Shows a toast first, then launches the mini program at url exactly as given; jumpToUp passes
     * the text after "path=" here.
     */
    public static void goWxShopByContextDemo(Context context, String url) {
        AfacerToastUtil.showTextToas(context, "跳转至微信中，如果长时间未跳转，请手动打开微信。");
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
        req.path = url;////拉起的小程序的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版 0 release 正式版 1 test 开发版 2 preview 体验版
        api.sendReq(req);
    }

    /**
     * Returns silently when checkPackage finds no package; otherwise it starts a VIEW intent with
     * a fixed shop link, and any launch failure, such as no matching handler, is only logged.
     */
    public static void openTaobaoShop(Activity context, String shopId,String shopName) {
        if (checkPackage(context, "com.taobao.taobao")) {
        } else {
            return;
        }

        try {
            Log.d(TAG, "openTaobaoShop: ");

            Intent taobaoIntent = new Intent();
            taobaoIntent.setAction(Intent.ACTION_VIEW);
            taobaoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            taobaoIntent.setData(Uri.parse("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + "489616071" ));
            context.startActivity(taobaoIntent);
        } catch (Exception e) {
            Log.d(TAG, "openTaobaoShop exception: " + e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Uses the same guard-then-launch pattern as openTaobaoShop with a fixed deep link; a missing
     * package ends the call with no feedback.
     */
    public static void openpddShop(Activity context ) {
        if (checkPackage(context, "com.xunmeng.pinduoduo")) {
        } else {
            return;
        }

        try {
            Log.d(TAG, "openTaobaoShop: ");
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=389849514340&pid=YOUR_PID&goods_sign=E9X2-K6Zf_BlkaN1wvfbJrCd_hNBvjPc_JQyqqnU1FU&zs_duo_id=YOUR_DUO_ID&cpsSign=YOUR_CPS_SIGN&_x_ddjb_act=%7B%22st%22%3A%221%22%7D&duoduo_type=2&launch_pdd=1&campaign=ddjb&cid=launch_dl_force_")));
        } catch (Exception e) {
            Log.d(TAG, "openTaobaoShop exception: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Parses uriString in intent: URI form; a syntax error leaves intent null and nothing starts.
     * Clearing the component drops any explicit target carried in the string, so the system
     * resolves the intent by its action, data and the added BROWSABLE category. startActivity is
     * outside the try, so a missing handler throws to the caller.
     */
    public static void openpdd3(Context context,String uriString ) {

        Intent intent = null;
        try {
            intent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            context.startActivity(intent);
        }


    }

    /**
     * shopId is used as a whole URI, not as an id; any failure, including no app handling it, is
     * caught and printed.
     */
    public static void gotopddShop2(Activity context, String shopId ) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(shopId));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //判断包名是否存在
    public static boolean checkPackage(Context context, String packageName) {
        // Null or empty names give false at once; otherwise getPackageInfo either succeeds,
        // meaning installed, or throws NameNotFoundException, which maps to false.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Always returns true, so callers cannot tell a handled link from the web-view fallback.
     * Branches are tried top to bottom on substring matches, so their order settles overlaps: a
     * tbopen link never reaches the broad taobao branch, and any tag containing "jd" is taken by
     * openJD before the openaddpage check.
     */
    public static boolean jumpToUp(Context mContext, String tag) {
        Log.d(TAG, "jumpToUp:@@@@@@ " + tag);
        // Every call records buried point 120 before matching; branches add their own codes, e.g.
        // 130 or 131 for installed or missing app.
        SettingRequestService.addBuriedPoint(mContext, 3, 0, 120, tag);
        // With the package under TB installed, the link is parsed as an intent URI with its
        // component cleared; without it, WebJumpPop shows the link. A parse error is only printed
        // and nothing starts.
        if (tag.contains("tbopen://m.taobao.com")) {//下单
            if (checkPackage(mContext, TB)) {
                Intent intent = null;
                try {
                    intent = Intent.parseUri(tag, Intent.URI_INTENT_SCHEME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                if (intent != null) {
                    mContext.startActivity(intent);
                }
                Log.d("taobao", "------2");
            } else {
                WebJumpPop.start(mContext, tag);
            }
            return true;
        } else if (tag.contains("pinduoduo.com") || tag.contains("mobile.yangkeduo.com")) {//去APP
            WebJumpPop.start(mContext, tag);
            return true;
        } else if (tag.contains("gotoappstore.vendor.example")) {//去应用市场
            SettingRequestService.addBuriedPoint(mContext, 3, 0, 160, tag);
            // Opens the store page for this app's own package.
            launchAppDetail(mContext, mContext.getPackageName());
            return true;
        } else if (tag.contains("/gotowxminiprogram")) {//跳转小程序
            SettingRequestService.addBuriedPoint(mContext, 3, 0, 140, tag);
            // The text between the first "path=" and any second one becomes the mini-program path,
            // e.g. "…/gotowxminiprogram?path=pages/a?id=1" gives "pages/a?id=1"; without "path=",
            // split[1] throws ArrayIndexOutOfBoundsException, and this branch does not catch it.
            String[] split = tag.split("path=");
            goWxShopByContextDemo(mContext, split[1]);
            return true;
        } else if (tag.contains("tmall") || tag.contains("taobao") || tag.contains("m.tb") || tag.contains("vip")) { //去淘宝
            if (checkPackage(mContext, TB)) {
                Log.d(TAG, "jumpToUp:taobao path");
                openTaobaoByBaichuan(mContext, tag);
                SettingRequestService.addBuriedPoint(mContext, 3, 0, 130, tag);
            } else {
                SettingRequestService.addBuriedPoint(mContext, 3, 0, 131, tag);
                try {
                    //使用自定义的工具类
                    ToastUtil.show(mContext, "未安装淘宝");
                } catch (Exception e) {
                    Log.e(TAG, "jumpToUp: "+e.toString() );
                }

            }
            return true;
        } else if (tag.contains("jd")) {//去京东
            openJD(mContext, "com.jingdong.app.mall", tag);
            return true;
        } else if (tag.contains("vendor.example/openaddpage")) {//打开渠道中台应用
            SettingRequestService.addBuriedPoint(mContext, 3, 0, 170, tag);
            try {
                // Expected form is …openaddpage?k=<class>&android<key>=<value>; the first
                // parameter's value, whatever its key, is the class loaded by Class.forName. Each
                // parameter starting with "android" becomes an extra with every "android" removed
                // from its key, as an Integer when the value parses and as a String otherwise:
                // androidcount=3 gives count=3 and androidname=abc gives name="abc". Any failure,
                // such as no query or an unknown class, records code 171 and shows a toast.
                String[] split = tag.split("\\?");
                String[] params = split[1].split("&");
                // 第一个参数的值为要打开的Activity类名
                String activityPath =params[0].split("=")[1];
                Intent intent = new Intent(mContext,
                        Class.forName(activityPath));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                for (String param : split[1].split("&")) {
                    if (param.startsWith("android")) {
                        String[] keyValuePair = param.split("=");
                        try {
                            intent.putExtra(keyValuePair[0].replace("android", ""),
                                    Integer.valueOf(keyValuePair[1]));
                            Log.d(TAG, keyValuePair[0].replace("android", "") + "jumpToUp33: " + Integer.valueOf(keyValuePair[1]));
                        } catch (NumberFormatException nfe) {
                            intent.putExtra(keyValuePair[0].replace("android", ""),
                                    keyValuePair[1]);
                            Log.d(TAG, "jumpToUp55: " + keyValuePair[1]);
                        }
                    }
                }
                mContext.startActivity(intent);
            } catch (Exception e) {
                Log.d(TAG, "jumpToUp: e:" + e.toString());
                SettingRequestService.addBuriedPoint(mContext, 3, 0, 171, tag);
                ToastUtil.showMessage("暂时无法访问");
            }
            return true;
        } else if (tag.contains("基础方案")) {
            // This only records a buried point, then falls through to the web view like an
            // unmatched tag.
            SettingRequestService.addBuriedPoint(mContext, 3, 1, 1, "");
        }
        Log.d(TAG, "jumpToUp: " + tag);
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        ChatWebViewActivity.startActivity((Activity) mContext, tag);
        return true;
    }

    /**
     * 从普通商品链接中提取商品ID
     */
    private static String extractItemIdFromUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            // 尝试从 id 参数获取商品ID
            String itemId = uri.getQueryParameter("id");
            return itemId;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rebuilds the link as a scheme URL carrying only the item id, so the original link's other
     * query parameters are dropped; an empty url or a missing id stops with a toast.
     */
    private static void openTaobaoByBaichuan(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "商品链接为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String itemId = extractItemIdFromUrl(url);
        if (TextUtils.isEmpty(itemId)) {
            Toast.makeText(context, "商品链接格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        String taobaoUrl = "taobao://item.taobao.com/item.htm?id=" + itemId;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(taobaoUrl));
            context.startActivity(intent);
        } catch (Exception e) {
            // 如果打开淘宝失败，尝试使用原始链接
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // This retry is outside any try, so a failure here propagates to jumpToUp's caller.
            context.startActivity(intent);
        }
    }

    public static void openJD(Context context, String packageName, String tag) {
        if (checkPackage(context, packageName)) {
            if (tag.contains("item.jd.com/")) {//跳转商品详情页
                SettingRequestService.addBuriedPoint(context, 3, 0, 150, tag);
                String[] split = tag.split("/");
                // A query string is not stripped: the segment "100012.html?x=1" yields
                // "100012?x=1".
                String id = split[split.length - 1].replace(".html", "");
                Log.d(TAG, "openJD: id:" + id);
                String schemeUrl = "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22" + id + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D";
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(schemeUrl));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(tag));
                context.startActivity(intent);
            }
        } else {
            SettingRequestService.addBuriedPoint(context, 3, 0, 151, tag);
            ToastUtil.show("未安装京东APP");
        }

    }

    /**
     * Filter read by loadApps; Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException, while set works.
     */
    static public List<String> allowedPackages = Arrays.asList("com.tencent.mm", "com.taobao.taobao", "com.jingdong.app.mall");

    /**
     * Enumerates launcher activities and only logs those whose package is in allowedPackages; it
     * returns nothing and changes no state.
     */
    static public void loadApps(Context context) {

        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> apps = packageManager.queryIntentActivities(main, 0);

        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo app = apps.get(i);
            String packageName = app.activityInfo.packageName;
            if (allowedPackages.contains(packageName)) {
                String name = app.activityInfo.name;
                String title = app.activityInfo.loadLabel(
                        context.getPackageManager()).toString();
                Log.e("ktag", title + "----" + packageName + "----" + name);
            }
        }
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     */
    public static void launchAppDetail(Context context, String appPkg) {
        Uri uri = Uri.parse("market://details?id=" + appPkg);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        String[] keys = getKeys(context);
        if (keys != null) {
            intent.setClassName(keys[0], keys[1]);
        }
        if (isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        } else {
            ToastUtil.showMessage("去你的应用市场给示例应用5星好评吧~");
        }
    }

    /**
     * Returns {package, activity class} for the first installed store in this chain's order, or
     * null when none is found, so the caller leaves the intent unpinned.
     */
    private static String[] getKeys(Context context) {
        String[] keys = new String[2];
        if (isPackageExist(context, PACKAGE_MI_MARKET)) {
            keys[0] = PACKAGE_MI_MARKET;
            keys[1] = MI_MARKET_PAGE;
        } else if (isPackageExist(context, PACKAGE_VIVO_MARKET)) {
            keys[0] = PACKAGE_VIVO_MARKET;
            keys[1] = VIVO_MARKET_PAGE;
        } else if (isPackageExist(context, PACKAGE_OPPO_MARKET)) {
            keys[0] = PACKAGE_OPPO_MARKET;
            keys[1] = OPPO_MARKET_PAGE;
        } else if (isPackageExist(context, PACKAGE_HUAWEI_MARKET)) {
            keys[0] = PACKAGE_HUAWEI_MARKET;
            keys[1] = HUAWEI_MARKET_PAGE;
        } else if (isPackageExist(context, PACKAGE_TENCENT_MARKET)) {
            keys[0] = PACKAGE_TENCENT_MARKET;
            keys[1] = TENCENT_MARKET_PAGE;
        }

        if (TextUtils.isEmpty(keys[0])) {
            return null;
        }
        return keys;
    }

    /**
     * Unlike checkPackage, this is true only when queryIntentActivities returns at least one entry
     * for an intent restricted to packName; a null or empty result gives false.
     */
    public static boolean isPackageExist(Context context, String packName) {
        final PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent().setPackage(packName);
        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
                PackageManager.GET_INTENT_FILTERS);
        if (resolveInfo == null || resolveInfo.size() < 1) {
            return false;
        }
        return true;
    }

    /**
     * True when at least one activity resolves the intent; for an intent pinned with setClassName
     * this checks that exact component.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        if (resInfo.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * 判断一个activity是否位于堆栈最上层
     */
    public static boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads only the first running task's top activity and compares fully qualified class
        // names; an empty task list makes get(0) throw IndexOutOfBoundsException.
        ComponentName name = manager.getRunningTasks(1).get(0).topActivity;
        return name.getClassName().equals(cls.getName());
    }
}
