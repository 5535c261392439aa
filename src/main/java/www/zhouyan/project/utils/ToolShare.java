/*
 * Sends content to WeChat in two ways. showShareDemo builds a mini-program message and hands it to
 * the SDK API object held in Constants. shareWechatMoment launches WeChat's image share screen
 * directly with a Uri for a local file. A lazily created singleton serves every caller because the
 * class keeps no other state. writeImg copies the bundled asset logowhite.png into the app's
 * external files directory when it is not already there.
 */
package www.zhouyan.project.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.wxapi.Constants;

public class ToolShare {

    private static ToolShare mInstance;


    private ToolShare() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ToolShare getInstance() {
        if (mInstance == null) {
            mInstance = new ToolShare();
        }
        return mInstance;
    }

    /**
     * personId leads the mini-program path and is followed by the scale and title parameters; purl
     * becomes the message title and pkey the description.
     */
    public void showShareDemo(String personId, String purl, String pkey) {
        //　检查应用是否存在
        if (!Constants.wx_api.isWXAppInstalled()) {
            Toast.makeText(MyApplication.getMyApplication(), "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // pkey must be non-null because equals is called on it; for example, purl "Shop" with pkey
        // "临时分享" gives the title "Shop(临时分享)".
        if (pkey.equals("临时分享")) {
            purl += "(临时分享)";
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        // The mini-program account is chosen by comparing the configured API base with one fixed
        // host; any other base selects the second id.
        miniProgramObj.userName = MyApplication.getInstance().getApi().equals("https://g3api.shopcloud.example/") ? "MINI_PROGRAM_ID_A" : "MINI_PROGRAM_ID_B";
        miniProgramObj.path = personId + "&scale=" + ToolString.getInstance().newScale() + "&title=" + purl;
        // The type is 2 only when the API base equals a different fixed host; every other base
        // yields 0.
        miniProgramObj.miniprogramType = MyApplication.getInstance().getApi().equals("https://g1api.shopcloud.example/") ? 2 : 0;// 正式版:0，测试版:1，体验版:2
        //小程序消息封面图片，小于128k
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = purl;
        msg.description = pkey;
        // The cover thumbnail is decoded from the ls_share drawable.
        Bitmap bmp = BitmapFactory.decodeResource(MyApplication.getMyApplication().getResources(), R.drawable.ls_share);
        msg.setThumbImage(bmp);
        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用于唯一标识一个请求
        // WXSceneSession sends the message to a chat session rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        Constants.wx_api.sendReq(req);
    }


    /**
     * Copies the asset in 1 KB chunks only when the target file is absent, so an existing copy is
     * left untouched; any exception is printed and swallowed.
     */
    private void writeImg(Context activity) {
        try {
            InputStream is = activity.getResources().getAssets().open("logowhite.png");
            File file = new File(activity.getExternalFilesDir(null).getPath() + "/logowhite.png");
            if (!file.exists()) {
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                byte[] bytes = new byte[1024];
                int ch;
                while ((ch = is.read(bytes)) != -1) {
                    out.write(bytes, 0, ch);
                }
                out.close();
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享到微信朋友圈
     *
     * @param activity
     * @param imgFile  图片文件
     */
    public void shareWechatMoment(Context activity, File imgFile) {
        // A null file makes the call do nothing.
        if (imgFile != null) {
            Intent intent = new Intent();
            intent.setPackage("com.tencent.mm");
            // The explicit component targets WeChat's ShareImgUI activity, so no app chooser
            // appears.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            Uri uri;
            // From Android M onward, a FileProvider content Uri with authority packageName +
            // ".fileprovider" is used, which needs a provider registered under that authority;
            // older versions pass a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imgFile);
            } else {
                uri = Uri.fromFile(imgFile);
            }
            // NEW_TASK allows the launch to work even when the given Context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setAction(android.content.Intent.ACTION_SEND);
            activity.startActivity(intent);
        }

    }
}
