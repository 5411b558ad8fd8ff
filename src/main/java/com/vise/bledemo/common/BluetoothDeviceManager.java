/*
 * Singleton that sits between the app and the ViseBle library: it configures the library, connects
 * and disconnects devices, binds GATT channels, sends outgoing data in chunks of at most 20 bytes,
 * and turns incoming notifications into broadcasts and image-file writes. init must run first,
 * because it sets the static context and the mirror pool that nearly every other method and
 * callback dereferences. After bindChannel succeeds on a notify or indicate channel, bleCallback
 * installs receiveCallback. receiveCallback reads the expected image size from a size frame into
 * the static pack_size and appends the other packets to a file through writeFileToSDCard_delhail.
 * That writer compares the file length with pack_size to detect a finished download.
 */
package com.vise.bledemo.common;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.core.DeviceMirrorPool;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;
import com.vise.bledemo.event.CallbackDataEvent;
import com.vise.bledemo.event.ConnectEvent;
import com.vise.bledemo.event.NotifyDataEvent;
import com.vise.bledemo.event.ScanEvent;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * @Description: Bluetooth management class
 */
public class BluetoothDeviceManager {
    /**
     * Assigned in init; until then it is null, and bindChannel, read, registerNotify, send and the
     * success callbacks would throw NullPointerException.
     */
    public DeviceMirrorPool mDeviceMirrorPool;
    /**
     * Each event field is a single shared instance whose chained setters are applied before every
     * post on the bus.
     */
    private ScanEvent scanEvent = new ScanEvent();
    private ConnectEvent connectEvent = new ConnectEvent();//连接的时候的状态监听
    private CallbackDataEvent callbackDataEvent = new CallbackDataEvent();
    private NotifyDataEvent notifyDataEvent = new NotifyDataEvent();
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile BluetoothDeviceManager instance;
    /**
     * Static, so the static file writer and the callbacks can send broadcasts and read
     * preferences; it stays null until init receives a non-null context.
     */
    private static Context mcontext;

    /**
     * Notify listener installed by bleCallback_battery; it only logs the received bytes.
     */
    private IBleCallback receiveCallback_battery = new IBleCallback() {
        public boolean bool = false;

        @Override
        public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {
            synchronized (data) {
                MyLog.d("ktagcmd", "battery:" + HexUtil.encodeHexStr(data));
            }
        }

        @Override
        public void onFailure(BleException exception) {
            MyLog.d("ktagcmd", "notify fail:" + exception.getDescription());
            if (exception == null) {
                return;
            }
            ViseLog.i("notify fail:" + exception.getDescription());
        }
    };

    /**
     * Name of the last file judged complete; writeFileToSDCard_delhail returns at once for this
     * name, so later packets for the same name are dropped until a different name arrives.
     */
    static String file_name_fornotsame = "";
    /* 为下载服务准备的参数 */
    private static int pack_size=0;
    private int pack_sum = 0;
    private int pack_remain = 0;

    /**
     * Notify listener installed by bleCallback on notify or indicate channels; every packet is
     * broadcast, and packets that are not short command frames are appended to the current image
     * file.
     */
    private IBleCallback receiveCallback = new IBleCallback() {
        public boolean bool = false;
        @Override
        public void onSuccess(byte[] data, final BluetoothGattChannel bluetoothGattChannel, final BluetoothLeDevice bluetoothLeDevice) {
            ViseLog.i("notifydata:" + data.length + "HexUtil.encodeHexStr(data):" + HexUtil.encodeHexStr(data));
            synchronized (data) {
                MyLog.d("ktagcmd", "" +HexUtil.encodeHexStr(data));

                if (data == null)
                    return;
                // Each byte becomes two hex characters, so byte i occupies characters 2i and 2i+1
                // of this string.
                String hex = HexUtil.encodeHexStr(data);
                /* 在此广播1.写文件使用。2.更新界面 。*/
                Intent intent = new Intent("com.example.jie.Broad");
                intent.putExtra("temp", HexUtil.encodeHexStr(data));
                /* 在此更新水位 */

                if (hex != null && hex.startsWith("3a190000") && data.length >= 9) {
                    MyLog.d("ktag", "22222" + HexUtil.encodeHexStr(data) + "!" + data[7] + "!" + data[8]);
                    String waterString = (String) hex.subSequence(14, 16);
                    MyLog.d("ktag", "WaterValue:" + waterString);
                    int water_i = Integer.parseInt(waterString, 16);
                    intent.putExtra("WaterValue", water_i);
                }
                // Size frame: exactly 10 bytes (20 hex characters) beginning 3a020000; bytes 7 and
                // 8 are read big-endian, so 0x12 0x34 gives "1234" and pack_size 4660, while the
                // two raw bytes go out as "size".
                if (hex.length() == 20 && (hex.subSequence(0, 8).toString().contains("3a020000"))) {
                    MyLog.d("ktag", "22222" + HexUtil.encodeHexStr(data) + "!" + data[7] + "!" + data[8]);
                    byte temp[] = new byte[2];
                    temp[0] = data[7]; // hex.subSequence(14,16);
                    temp[1] = data[8];// hex.subSequence(16,18);
                    pack_size = Integer.parseInt((String) hex.subSequence(14,18),16);
                    MyLog.d("ktag", "pack_size_2:"+pack_size);
                    intent.putExtra("size", temp);
                }
                // The broadcast is sent before the file write, so a size frame updates pack_size
                // before any later chunk is checked against it.
                mcontext.sendBroadcast(intent);
                // Packets that start with 0x3a and are at most 20 bytes (40 hex characters) count
                // as command frames and are only logged; every other packet is treated as image
                // data.
                if ((data[0] == 0x3a) && hex.length() <= 40) {
                    MyLog.d("ktagcmd", "!!!!!!!!!!!!!!!!!!!!!!!!" + HexUtil.encodeHexStr(data));
                }
                else {

                    // The file name is taken from the jpg_name preference on every packet, so
                    // changing that preference sends later chunks to a new file.
                    BluetoothDeviceManager.writeFileToSDCard_delhail(data, "-", "" + SharePrefrencesUtil.getString(mcontext, "jpg_name") + ".jpg", true, false, hex);
                }
                return;
            }
        }

        @Override
        public void onFailure(BleException exception) {
            if (exception == null)
                return;
            ViseLog.i("notify fail:" + exception.getDescription());
        }
    };

    /**
     * 将接收到的数据写入文件
     */
    public static synchronized void writeFileToSDCard_delhail(byte[] buffer, String path, String filename, boolean append, boolean autoline, String str) {
        // Static synchronized, so all callers share one class-level lock and appends from
        // different callbacks never interleave within one file.
        FileOutputStream output = null;
        RandomAccessFile ramfile = null;
        // A file already judged complete is not touched again, which stops extra packets from
        // growing it past the size that marked it complete.
        if(filename!=null&&filename.equals(file_name_fornotsame))
        {
            MyLog.d("ktagfile", "it have finished");
            return;
        }
        // The mount state only gates the data write; the .nomedia step below runs whether or not
        // storage is mounted.
        boolean b = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        //创建.nomedia，用于让图库不去扫描
        MyLog.d("ktagfile", "nomedia:"+"writeFileToSDCard_delhail");
        File nomedia = new File(FilePathUtil.getSkinPic() + File.separator + "/.nomedia");
        MyLog.d("ktagfile", "nomedia:"+nomedia.getPath());
        // If creating the marker fails, for example because the directory does not exist yet, the
        // exception is logged and the write still goes ahead.
        if(!nomedia.exists())
        {
            MyLog.d("ktagfile", "!nomedia.exists()");
            try {
                nomedia.createNewFile();
            } catch (Exception e) {
                MyLog.d("ktagfile", " e:" + e.toString());
                e.printStackTrace();
            }
        }
        else
        {
            MyLog.d("ktagfile", "nomedia.exists()");
        }
        FilePathUtil.getSkinPic();
        if (b) {
            String dirPath = FilePathUtil.getSkinPic() + File.separator;
            File dir = new File(dirPath);
            // If the directory is missing and mkdirs fails, nothing is written and the completion
            // check in the finally block is skipped.
            if (dir.exists() || dir.mkdirs()) {
                File file;
                if (TextUtils.isEmpty(filename)) {
                    file = new File(dirPath + filename);
                } else {
                    file = new File(dirPath + filename);
                }

                try {

                    // In append mode, buffers of exactly 12 bytes are never written; every other
                    // buffer is written at the current end of the file through a RandomAccessFile
                    // positioned by seek(file.length()).
                    if (append) {
                        if (buffer.length != 12) {
                            if (file.length() + buffer.length > pack_size) {
                                MyLog.d("ktags", "file.length():" + file.length());
                                MyLog.d("ktags", "buffer.length" + buffer.length);
                                MyLog.d("ktags", "pack_size" + pack_size);
                                ramfile = new RandomAccessFile(file, "rw");
                                ramfile.seek(file.length());
                                ramfile.write(buffer);
                                MyLog.d("ktags", "after file.length():" + file.length());

                            } else {
                                MyLog.d("ktags", "file.length():" + file.length());
                                MyLog.d("ktags", "buffer.length" + buffer.length);
                                MyLog.d("ktags", "pack_size" + pack_size);
                                ramfile = new RandomAccessFile(file, "rw");
                                ramfile.seek(file.length());
                                ramfile.write(buffer);
                                MyLog.d("ktags", "after file.length():" + file.length());
                            }
                        }
                    } else {
                        // In non-append mode, FileOutputStream truncates the file, so the buffer
                        // replaces any earlier contents.
                        output = new FileOutputStream(file);
                        try {
                            output.write(buffer);
                            output.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    MyLog.d("ktag", "file.length():" + file.length());
                    MyLog.d("ktag", "buffer.length():" + buffer.length);
                    // This runs even after an IOException, so completion is judged on whatever
                    // length the file has. Before any size frame pack_size is 0, and nothing is
                    // judged complete.
                    if (pack_size > 0 && file.length() == pack_size) {
                        MyLog.d("ktag", "success@@@@@@@@@@@@@@@@@@@");
                        Intent intent = new Intent("com.example.jie.Broad");
                        intent.putExtra("notice", "download_success");
                        // Recording the name makes later calls return early; the preference value
                        // 1 stored under the file name limits the success broadcast to one per
                        // name, even if completion is detected again.
                        file_name_fornotsame = filename;
                        if(SharePrefrencesUtil.getInt(mcontext,filename)!=1)
                        {
                            SharePrefrencesUtil.putInt(mcontext,filename,1);
                            mcontext.sendBroadcast(intent);
                        }

                    } else if (pack_size > 0 && file.length()==(pack_size+12))
                    {file_name_fornotsame = filename;
                        MyLog.d("ktag", "why > 12");
                        MyLog.d("ktag", "success@@@@@@@@@@@@@@@@@@@");
                        Intent intent = new Intent("com.example.jie.Broad");
                        intent.putExtra("notice", "download_success");
                        if(SharePrefrencesUtil.getInt(mcontext,filename)!=1)
                        {
                            SharePrefrencesUtil.putInt(mcontext,filename,1);
                            mcontext.sendBroadcast(intent);
                        }
                    }
                    // Both handles are closed here, after the length check, and a failure while
                    // closing is only logged.
                    try {
                        if (ramfile != null) {
                            ramfile.close();
                        }
                        if (output != null) {
                            output.close();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }


    /**
     * Read or indicate counterpart of bleCallback: it posts the result on the bus and, for those
     * channel types, installs receiveCallback_battery under the channel's GATT key.
     */
    private final IBleCallback bleCallback_battery = new IBleCallback() {
        @Override
        public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {
            MyLog.d("ktagcmd", "onSuccess:" + HexUtil.encodeHexStr(data));
            if (data == null)
                return;
            // The result is posted before the listener is installed, so subscribers learn about
            // the bind even if the device has no mirror.
            BusManager.getBus().post(callbackDataEvent.setData(data).setSuccess(true).setBluetoothLeDevice(bluetoothLeDevice).setBluetoothGattChannel(bluetoothGattChannel));
            if (bluetoothGattChannel != null && (bluetoothGattChannel.getPropertyType() == PropertyType.PROPERTY_INDICATE ||
                    bluetoothGattChannel.getPropertyType() == PropertyType.PROPERTY_READ)) {
                DeviceMirror deviceMirror = mDeviceMirrorPool.getDeviceMirror(bluetoothLeDevice);
                if (deviceMirror != null) {

                    MyLog.d("ktagcmd", "onSuccess2 bluetoothGattInfo.getGattInfoKey():" + bluetoothGattChannel.getGattInfoKey());
                    deviceMirror.setNotifyListener(bluetoothGattChannel.getGattInfoKey(), receiveCallback_battery);
                }
            }
        }

        @Override
        public void onFailure(BleException exception) {
            MyLog.d("ktagcmd", "onFailure");
            if (exception == null)
                return;
            MyLog.d("ktagcmd", "onFailure");
            ViseLog.i("callback fail:" + exception.getDescription());
            BusManager.getBus().post(callbackDataEvent.setSuccess(false));
        }
    };

    /**
     * Callback passed by bindChannel: it posts a success event, then for notify or indicate
     * channels registers receiveCallback under the channel's GATT key, so that later notifications
     * reach the image and command parser.
     */
    private IBleCallback bleCallback = new IBleCallback() {
        @Override
        public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {

            if (data == null)
                return;
            BusManager.getBus().post(callbackDataEvent.setData(data).setSuccess(true).setBluetoothLeDevice(bluetoothLeDevice).setBluetoothGattChannel(bluetoothGattChannel));
            if (bluetoothGattChannel != null && (bluetoothGattChannel.getPropertyType() == PropertyType.PROPERTY_INDICATE ||
                    bluetoothGattChannel.getPropertyType() == PropertyType.PROPERTY_NOTIFY)) {
                DeviceMirror deviceMirror = mDeviceMirrorPool.getDeviceMirror(bluetoothLeDevice);
                if (deviceMirror != null){
                    deviceMirror.setNotifyListener(bluetoothGattChannel.getGattInfoKey(), receiveCallback);
                }
            }
        }

        @Override
        public void onFailure(BleException exception) {
            if (exception == null)
                return;
            ViseLog.i("callback fail:" + exception.getDescription());
            BusManager.getBus().post(callbackDataEvent.setSuccess(false));
        }
    };

    /**
     * Turns library connection results into ConnectEvent posts; a connect failure posts
     * disconnected false and a disconnect posts disconnected true, so subscribers can tell the two
     * apart.
     */
    private IConnectCallback connectCallback = new IConnectCallback() {
        @Override
        public void onConnectSuccess(DeviceMirror deviceMirror) {
            ViseLog.i("Connect Success!");
            BusManager.getBus().post(connectEvent.setDeviceMirror(deviceMirror).setSuccess(true));
        }

        @Override
        public void onConnectFailure(BleException exception) {
            ViseLog.i("Connect Failure!" + exception.toString());
            BusManager.getBus().post(connectEvent.setSuccess(false).setDisconnected(false));
        }

        @Override
        public void onDisconnect(boolean isActive) {
            ViseLog.i("Disconnect!");
            BusManager.getBus().post(connectEvent.setSuccess(false).setDisconnected(true));
        }
    };
    /****************************************************************************/
    private Queue<byte[]> dataInfoQueue;//用来存储20个byte 一包的数据

    private BluetoothDeviceManager() {
        dataInfoQueue = new LinkedList<>();
    }

    /**
     * Double-checked locking: the unsynchronized null test avoids locking after creation, and the
     * second test inside the lock stops two threads from both creating an instance.
     */
    public static BluetoothDeviceManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothDeviceManager.class) {
                if (instance == null) {
                    instance = new BluetoothDeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Bluetooth Initialization
     *
     * @param context
     */
    public void init(Context context) {
        // A null context leaves everything unconfigured, including mcontext and mDeviceMirrorPool.
        if (context == null) {
            return;
        }
        mcontext = context;
        // The library configuration is applied before ViseBle is initialised, so it is in place
        // for the first scan and connection.
        ViseBle.config()
                .setScanTimeout(-1)//扫描超时时间，这里设置为永久扫描
                .setConnectTimeout(10 * 1000)//连接超时时间
                .setOperateTimeout(10 * 1000)//设置数据操作超时时间
                .setConnectRetryCount(1)//设置连接失败重试次数
                .setConnectRetryInterval(10 * 1000)//设置连接失败重试间隔时间
                .setOperateRetryCount(1)//设置数据操作失败重试次数
                .setOperateRetryInterval(10 * 1000)//设置数据操作失败重试间隔时间
                .setMaxConnectCount(1);//设置连接最大个数
        // The library receives the application context, while mcontext keeps the context that was
        // passed in.
        ViseBle.getInstance().init(context.getApplicationContext());
        // The pool can only be fetched after the library is initialised on the line above.
        mDeviceMirrorPool = ViseBle.getInstance().getDeviceMirrorPool();
    }

    /**
     * Connect Bluetooth
     *
     * @param bluetoothLeDevice
     */
    public void connect(BluetoothLeDevice bluetoothLeDevice) {
        // The outcome arrives asynchronously in connectCallback, which posts a ConnectEvent.
        ViseBle.getInstance().connect(bluetoothLeDevice, connectCallback);

    }

    /**
     * disconnect
     *
     * @param bluetoothLeDevice
     */
    public void disconnect(BluetoothLeDevice bluetoothLeDevice) {
        MyLog.d("ktag", "disconnect");
        ViseBle.getInstance().disconnect(bluetoothLeDevice);

    }


    public boolean isConnected(BluetoothLeDevice bluetoothLeDevice){
      return ViseBle.getInstance().isConnect(bluetoothLeDevice);
    }
    /**
     * Bind service and feature
     *
     * @param bluetoothLeDevice
     * @param propertyType
     * @param serviceUUID
     * @param characteristicUUID
     */
    public void bindChannel(BluetoothLeDevice bluetoothLeDevice, PropertyType propertyType, UUID serviceUUID, UUID characteristicUUID, UUID descritor) {
        // If the device has no mirror in the pool, for example when it is not connected, nothing
        // is bound and no callback fires.
        DeviceMirror deviceMirror = mDeviceMirrorPool.getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror != null) {
            BluetoothGattChannel bluetoothGattChannel = new BluetoothGattChannel.Builder()
                    .setBluetoothGatt(deviceMirror.getBluetoothGatt())
                    .setPropertyType(propertyType)
                    .setServiceUUID(serviceUUID)
                    .setCharacteristicUUID(characteristicUUID)
                    .setDescriptorUUID(descritor)
                    .builder();
            deviceMirror.bindChannel(bleCallback, bluetoothGattChannel);
        }
    }


    /**
     * Bind service and feature
     *
     * @param bluetoothLeDevice
     * @param propertyType
     * @param serviceUUID
     * @param characteristicUUID
     */
    public void bindChannel_battery(BluetoothLeDevice bluetoothLeDevice, PropertyType propertyType, UUID serviceUUID, UUID characteristicUUID, UUID descritor) {

        // The channel is built as PROPERTY_READ whatever propertyType is passed, and the result
        // goes to the inline callback below rather than to bleCallback_battery.
        if (bluetoothLeDevice == null)
            return;
        DeviceMirror deviceMirror = mDeviceMirrorPool.getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror == null) {
            return;
        }
        BluetoothGattChannel bluetoothGattChannel = new BluetoothGattChannel.Builder()
                .setBluetoothGatt(deviceMirror.getBluetoothGatt())
                .setPropertyType(PropertyType.PROPERTY_READ)
                .setServiceUUID(serviceUUID)
                .setCharacteristicUUID(characteristicUUID)
                .setDescriptorUUID(descritor)
                .builder();
        // The payload is read as one big-endian unsigned number; a single byte 0x5a gives "5a" and
        // is broadcast as the string "90". A value above Long.MAX_VALUE makes parseLong throw
        // NumberFormatException.
        deviceMirror.bindChannel(new IBleCallback() {
            @Override
            public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {
                MyLog.d("ktagcmd", "onSuccess:" + data.length + "," + Long.parseLong(HexUtil.encodeHexStr(data), 16));
                Intent intent = new Intent("com.andoker.afacer.sendbatterylev");
                intent.putExtra("data", Long.parseLong(HexUtil.encodeHexStr(data), 16)+"");
                mcontext.sendBroadcast(intent);
                return;
            }

            @Override
            public void onFailure(BleException exception) {
                MyLog.d("ktagcmd", "exception:" + exception.toString());
                return;
            }
        }, bluetoothGattChannel);
        // The read is issued right after binding, so its result reaches the callback above.
        deviceMirror.readData();

    }

    //提供给外部的方法
    public void write(final BluetoothLeDevice bluetoothLeDevice ,byte[] data){
        // The data is hex-encoded for the log before any null check, so a null array throws here.
        MyLog.d("ktag","write:"+data.length+","+ HexUtil.encodeHexStr(data));
        if (dataInfoQueue != null){
            dataInfoQueue.clear();
        }else if(dataInfoQueue == null){
            return;
        }
        // Splitting is done synchronously on the caller's thread; only the sending is moved to the
        // main thread.
        dataInfoQueue = splitPacketFor20Byte(data);
        // Posting to the main looper means the first send runs after the current main-thread
        // message finishes, even when write is called from the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                send(bluetoothLeDevice);
            }
        });
    }

    /**
     * Reads through whatever channel is currently bound on the device's mirror; without a mirror
     * this does nothing.
     */
    public void read(BluetoothLeDevice bluetoothDevice) {
        DeviceMirror deviceMirror = mDeviceMirrorPool.getDeviceMirror(bluetoothDevice);
        if (deviceMirror != null) {
            deviceMirror.readData();
        }
    }

    /**
     * Forwards to the mirror's notify registration for the bound channel; without a mirror this
     * does nothing.
     */
    public void registerNotify(BluetoothLeDevice bluetoothDevice, boolean isReceiver) {
        DeviceMirror deviceMirror = mDeviceMirrorPool.getDeviceMirror(bluetoothDevice);
        if (deviceMirror != null) {
            deviceMirror.registerNotify(isReceiver);
        }
    }

    //依次取出队列中的数据并发送
    private void send(final BluetoothLeDevice bluetoothLeDevice){
        // Each call sends at most one chunk, then reposts itself while chunks remain, so a 45-byte
        // payload goes out as three separate main-thread messages.
        if (dataInfoQueue == null ||dataInfoQueue.isEmpty()){
            return;
        }
        DeviceMirror deviceMirror = mDeviceMirrorPool.getDeviceMirror(bluetoothLeDevice);
        if (dataInfoQueue.peek() != null && deviceMirror != null) {
            // poll removes the head chunk only when a mirror exists.
            deviceMirror.writeData(dataInfoQueue.poll());
        }
        if (dataInfoQueue.peek() != null) {//发送完成之后在呼叫自己，依次将队列中的数据全部取出，直到空
            //延时发送
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    send(bluetoothLeDevice);
                }
            }, 0);
        }
    }

    //把后面传进来的数据，每20个字节存入一个byte[],最后的不满20个的单独存一个
    private Queue<byte[]> splitPacketFor20Byte(byte[] data){
        // A null array gives an empty queue; an empty array gives one empty chunk, because the
        // do-while body runs once before index is checked against the length.
        Queue<byte[]> tem_dataInfoQueue =new LinkedList<>();
        if (data != null){
            int index =0;
        do {
            // The remaining bytes are copied on every pass only so their count can be checked
            // against 20.
            byte[] surplusData=new byte[data.length-index];//剩余的数据
            System.arraycopy(data,index,surplusData,0,data.length-index);//复制剩余的数据
            // The final chunk keeps its exact length; for 45 bytes, index moves 0, 20, 40, 45 and
            // the chunks are 20, 20 and 5 bytes long.
            if (surplusData.length <=20){
                byte[] toBytes = new byte[surplusData.length];//剩余不足20个字节，按剩余长度分配
                System.arraycopy(surplusData,0,toBytes,0,surplusData.length);
                index+=toBytes.length;
                tem_dataInfoQueue.offer(toBytes);//存入队列

            }else {
                // Full chunks are copied straight from the source at index, not from surplusData.
                byte[] toBytes = new byte[20];
                System.arraycopy(data,index,toBytes,0,20);//给他20个长度的byte数组
                index+=toBytes.length;
                tem_dataInfoQueue.offer(toBytes);//把toBytes【20】 存入队列中
            }
        }while (index<data.length);


            }
            return tem_dataInfoQueue;
        }
    }
