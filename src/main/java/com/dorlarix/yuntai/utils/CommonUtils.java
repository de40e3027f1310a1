/*
 * Stateless static helpers for an Android app: they read package data, convert screen units, drive
 * the soft keyboard, check and mask user input, convert and format times, style or strip HTML
 * text, turn bean fields into a map, draw text bitmaps and open other apps. The only shared state
 * is the REGEX_HTML constant. Several helpers chain: changeTime(String) parses with
 * date2TimeStamp, webStr formats through timeStamp2Date and delHHmmss, setWH reads the screen
 * width from getwindowsHW, pswIllegal combines isSignal, replaceSignal and isAplOrNum, and
 * getPostMap walks the class chain with getFields.
 */
package com.dorlarix.yuntai.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.view.dialog.BaseDialog;
import com.dorlarix.yuntaibusiness.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Matches any tag from '<' up to the first '>'; delHtml removes every match.
     */
    private static final String REGEX_HTML = "<[^>]+>";

    /**
     * Returns 0 when the package lookup throws, so callers cannot tell that case from a real code
     * of 0.
     */
    public static int getVersion(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * On failure the fixed fallback text is returned instead of null.
     */
    public static String getVersionName(Context context) {
        String version = "获取版本名失败";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Hashes the first signing certificate with SHA-1 and renders it as colon-separated uppercase
     * hex pairs; returns null if the package or algorithm is not found.
     */
    public static String getSHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (byte aPublicKey : publicKey) {
                // Masking with 0xFF makes the byte non-negative before hex conversion; a byte of
                // 10 gives "A", which the next check pads to "0A".
                String appendString = Integer.toHexString(0xFF & aPublicKey)
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon left by the loop, so 20 digest bytes give 20 pairs joined
            // by 19 colons.
            return result.substring(0, result.length()-1);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values: with density
     * 3.0, 10.5dp gives 31.5 + 0.5, which is 32px.
     */
    public static final int dp2px(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return (int) (dp * dm.density + 0.5f);
    }

    /**
     * Inverse of dp2px with the same rounding: 32px at density 3.0 gives 10.67 + 0.5, which is 11.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Looks up the platform's internal status_bar_height dimension by reflection; below Lollipop,
     * or if any reflective step throws, the result stays 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                result = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * From Android M on, lets content draw under the status bar and asks for dark status-bar
     * icons; returns true only when the flags were applied.
     */
    public static boolean doStatusBar(final BaseActivity activity) {
        boolean isMIUI6Up = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            activity.getWindow().getDecorView().setSystemUiVisibility(flag);
            isMIUI6Up = true;
        }
        return isMIUI6Up;
    }

    /**
     * Only the length (11) and the first character ('1') are tested.
     */
    public static boolean checkPhone(String phone) {
        boolean b = true;
        if (phone.length() != 11 || phone.charAt(0) != '1') {
            b = false;
        }
        return b;
    }

    /**
     * Requires a local part, a domain with optional dot-separated labels, and a final label of 2
     * to 6 letters or digits.
     */
    public static boolean checkEmail(String email) {
        return Pattern.matches("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$", email);
    }

    /**
     * Strips every leading '0' and '+': "+0086138" becomes "86138". The counter bounds the loop by
     * the original length, so "00" ends as an empty string.
     */
    public static String delZero(String phone) {
        String s = phone;
        int i;
        for (i = 0; i < phone.length(); ) {
            if (s.substring(0, 1).equals("0") || s.substring(0, 1).equals("+")) {
                s = s.substring(1, s.length());
                i++;
            } else {
                break;
            }
        }
        return s;
    }

    /**
     * Hides the keyboard by using the window token of the given view; it does nothing if the input
     * method service is unavailable.
     */
    public static void invisibleKeyword(Context c, View view) {
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * No focus is requested here; showKeybord requests focus before showing the keyboard.
     */
    public static void showSoftInputFromWindow(Activity a, EditText edit) {
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edit, 0);
        }
    }

    /**
     * Clearing both flags lets the dialog window take input-method focus, and the soft input mode
     * resizes the window and keeps the keyboard shown. The same dialog is returned for chaining.
     */
    public static BaseDialog showSoftInputFromDialog(BaseDialog dialog) {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    public static void controlInputFromDialog(BaseDialog dialog) {
    }

    /**
     * 输入框获取焦点（弹出输入法）
     */
    public static void showKeybord(final Activity a, final EditText edittext) {
        // Focus is taken first so the input method has a target view, then the keyboard is both
        // shown and toggled in forced mode.
        edittext.requestFocus();
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 获取屏幕宽高
     */
    public static int getwindowsHW(BaseActivity act, String type) {
        // "H" and "h" select the height; any other value returns the width.
        String type1 = type;
        if (type.equals("H")) {
            type1 = "h";
        }
        DisplayMetrics metric = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return type1.equals("h") ? metric.heightPixels : metric.widthPixels;
    }

    /**
     * 检测密码是否合法
     */
    public static boolean pswIllegal(String psw) {
        // Returns true when the password is accepted. If it contains a listed symbol, the symbols
        // are removed and the rest only has to be one or more letters or digits, e.g. "12#34"
        // leaves "1234" and passes. Without symbols it must pass isAplOrNum, so "123456" fails.
        if (isSignal(psw)) {
            return Pattern.matches("[0-9A-Za-z]+", replaceSignal(psw));
        } else {
            return isAplOrNum(psw);
        }
    }

    /**
     * The two lookaheads reject all-digit and all-letter strings, so the 6 to 20 letters and
     * digits must mix both kinds.
     */
    private static boolean isAplOrNum(String str) {// 判断是否为(6-20)字母和数字组合
        return Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", str);
    }

    /**
     * Uses the same character class as replaceSignal; find() succeeds on a single matching
     * character anywhere in the string.
     */
    private static boolean isSignal(String str) {// 判断是否有符号
        Pattern pattern = Pattern
                .compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    private static String replaceSignal(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
        return str.replaceAll(regEx, "");
    }

    /**
     * 改变textview内容指定文本颜色
     *
     * @param textView
     * @param str
     * @param identifying
     */
    public static Spanned changeColorTextView(TextView textView, String str, String identifying) {
        if (str == null) {
            return null;
        }
        // Wraps every occurrence of the marker in a font tag with the fixed color, then parses the
        // result as HTML. A null string returns null and leaves the TextView unchanged.
        String val = str.replace(identifying, ("<font color=" + "#0181e5" + ">" + identifying + "</font>"));
        Spanned text = Html.fromHtml(val);
        textView.setText(text);
        return text;
    }

    public static void changeColorTextView(TextView textView, String str, String identifying, String identifying2) {
        // The second replace runs on text that already holds the markup from the first one.
        String val = str.replace(identifying, ("<font color=" + "#0181e5" + ">" + identifying + "</font>"));
        String val2 = val.replace(identifying2, ("<font color=" + "#0181e5" + ">" + identifying2 + "</font>"));
        Spanned text = Html.fromHtml(val2);
        textView.setText(text);
    }

    /**
     * 改变textview字体加粗
     */
    public static void changeTextBlod(TextView textView, boolean b) {
        // Toggles synthetic bold on the view's own paint instead of changing its typeface.
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(b);
    }

    /**
     * 获取本地视频文件缩略图
     *
     * @param filePath
     */
    public static Bitmap getVideoThumbnail(String filePath) {
        // Returns null when the data source cannot be set or no frame is found; the retriever is
        // released in every case.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // With no time given, the retriever picks a representative frame.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 手机号打*
     */
    public static String keyPhone(String tel) {
        // Keeps the first three characters and always appends eight asterisks, whatever the input
        // length; the input needs at least three characters.
        String result = tel.substring(0, 3) + "********";
        return result;
    }

    /**
     * 邮箱打*
     */
    public static String keyEmail(String mail) {
        // Text without '@' is returned unchanged.
        if (!mail.contains("@"))
            return mail;
        StringBuilder result = new StringBuilder();
        int i = 0;
        for (; mail.charAt(i) != '@'; i++) {
            result.append("*");
        }
        result.append(mail.substring(i, mail.length()));
        return result.toString();
    }

    /**
     * 复制
     */
    public static void copy(BaseActivity context, String str) {
        // Copies with the confirmation toast shown.
        copy(context, str, true);
    }

    public static void copy(BaseActivity context, String str, boolean isTip) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the text on the clipboard as plain text; the toast text comes from the copied
        // string resource.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", str));
        if (isTip)
            context.showToast(context.getResources().getString(R.string.copied));
    }

    /**
     * 时间戳转换时间格式
     */
    public static String changeTime(String str) {
        // Parses with the default "yyyy-MM-dd HH:mm:ss" pattern; a parse failure yields 0, which
        // changeTime treats as the epoch.
        return changeTime(date2TimeStamp(str));
    }

    public static String changeTime(long l) {
        Date date = new Date(l);

        Date curDate = new Date();
        // Age in whole seconds between now and the given time.
        long diff = (curDate.getTime() - date.getTime()) / 1000;

        // Times at or after the current moment are shown as a full locale date string.
        if (diff <= 0) {
            return date.toLocaleString();
        }
        long r = 0;

        // Checks units from largest to smallest, with a year counted as 365 days and a month as
        // 30. For example, 90000 seconds is under a week but 90000 / 86400 gives 1, so the day
        // form "1" plus its suffix is returned. Under 60 seconds falls through to the final text.
        if ((r = (diff / (60 * 60 * 24 * 365))) > 0) {
            return r + "年前";
        }
        if ((r = (diff / (60 * 60 * 24 * 30))) > 0) {
            return r + "月前";
        }
        if ((r = (diff / (60 * 60 * 24 * 7))) > 0) {
            return r + "周前";
        }
        if ((r = (diff / (60 * 60 * 24))) > 0) {
            return r + "天前";
        }
        if ((r = (diff / (60 * 60))) > 0) {
            return r + "小时前";
        }
        if ((r = (diff / (60))) > 0) {
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * 日期格式字符串转换成时间戳
     *
     * @param date_str 字符串日期
     */
    public static long date2TimeStamp(String date_str) {
        return date2TimeStamp(date_str, "");
    }

    public static long date2TimeStamp(String date_str, String format) {
        // A null or empty format falls back to "yyyy-MM-dd HH:mm:ss"; parsing uses the default
        // locale and time zone.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date_str).getTime();
        } catch (ParseException e) {
        }
        // Unparseable input returns 0.
        return 0;
    }

    /**
     * 将时间戳转为日期字符串
     */
    public static String timeStamp2Date(long user_time) {
        return timeStamp2Date(user_time, "");
    }

    public static String timeStamp2Date(long user_time, String format) {
        // A null or empty format falls back to "yyyy-MM-dd HH:mm:ss", so timeStamp2Date(long)
        // always yields date and time separated by a space.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = new Date(user_time);
        return sdf.format(d);
    }

    public static String getTimeStamp() {
        return getTimeStamp("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取当前时间格式
     */
    public static String getTimeStamp(String format) {

        // Formats the current moment with the given pattern in the default time zone.
        SimpleDateFormat sDateFormat = new SimpleDateFormat(format);
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * @param date 删除时分秒
     */
    public static String delHHmmss(String date) {
        // Keeps the text before the first space, so "2000-01-01 08:00:00" becomes "2000-01-01";
        // input without a space is returned whole.
        String[] s = date.split(" ");
        return s[0];
    }

    public static void showLogCompletion(String tag,String result, int LOG_MAXLENGTH) {
        // Logs text longer than the limit in slices by recursing on the rest. For length 2500 and
        // limit 1000, the slices are 1000, 1000 and 500. A rest exactly equal to the limit is
        // logged as one piece. Null or empty text is logged as it is.
        if (!TextUtils.isEmpty(result) && result.length() > LOG_MAXLENGTH) {
            LogUtils.i(tag,"" + result.substring(0, LOG_MAXLENGTH));
            if (result.length() - LOG_MAXLENGTH > LOG_MAXLENGTH) {
                showLogCompletion(tag,result.substring(LOG_MAXLENGTH, result.length()), LOG_MAXLENGTH);
            } else {
                LogUtils.i(tag,"" + result.substring(LOG_MAXLENGTH, result.length()));
            }
        } else {
            LogUtils.i(tag,"" + result);
        }
    }

    /**
     * 设置图片宽高 （1 ：3～3：1 ， < 屏幕宽度0.2），>屏幕宽度0.4
     */
    @SuppressLint("NewApi")
    public static void setWH(Context c, ImageView iv, String height, String width) {
        // The context must be a BaseActivity, since getwindowsHW takes one; all limits are
        // fractions of the screen width.
        int screenoldwidth = getwindowsHW((BaseActivity) c, "w");
        int imageheight = 0;
        int imagewidth = 0;
        String widthNew = width.replace(",", "");
        String heightNew = height.replace(",", "");
        // Commas are removed so values such as "1,200" parse; rate is height divided by width.
        float rate = Float.valueOf(heightNew) / Float.valueOf(widthNew);
        // Small images are scaled up to a 20% screen-width box keeping the ratio. On a 1000px
        // screen a 100x150 image (height x width) has rate 0.667 and becomes 200 wide and 133
        // high.
        if ((Float.valueOf(heightNew) < screenoldwidth * 0.2) && (Float.valueOf(widthNew) < screenoldwidth * 0.2)) {
            imagewidth = (int) (screenoldwidth * 0.2);
            imageheight = (int) (screenoldwidth * 0.2 * rate);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // Large images are fitted to 40% of the screen width. Extreme ratios, above 2 or at
            // most 0.5, get a fixed 20%-by-40% box with center crop, so a 900x300 image on a
            // 1000px screen becomes 200 wide and 400 high.
            if (Float.valueOf(heightNew) > screenoldwidth * 0.4 || Float.valueOf(widthNew) > screenoldwidth * 0.4) {
                if (rate > 2) {
                    imagewidth = (int) (screenoldwidth * 0.2);
                    imageheight = (int) (screenoldwidth * 0.4);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else if (rate > 1) {
                    imageheight = (int) (screenoldwidth * 0.4);
                    imagewidth = (int) (screenoldwidth * 0.4 / rate);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                } else if (rate > 0.5) {
                    imagewidth = (int) (screenoldwidth * 0.4);
                    imageheight = (int) (screenoldwidth * 0.4 * rate);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    imagewidth = (int) (screenoldwidth * 0.4);
                    imageheight = (int) (screenoldwidth * 0.2);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                // Mid-sized images keep their given pixel size.
                imageheight = (int) (Float.parseFloat(heightNew));
                imagewidth = (int) (Float.parseFloat(widthNew));
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        // The view must already have layout params, since they are read and changed in place.
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.height = imageheight;
        params.width = imagewidth;
        iv.setLayoutParams(params);
    }

    /**
     * Returns the MD5 of the string's bytes in the default charset as 32 lowercase hex characters,
     * or null on any exception.
     */
    public static String MD5(String str) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            byte[] btInput = str.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char[] str1 = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The mask after the shift removes sign extension: a byte of -1 gives -1 >> 4,
                // masked to 15, so both digits are 'f'.
                str1[k++] = hexDigits[byte0 >> 4 & 0xf];
                str1[k++] = hexDigits[byte0 & 0xf];
            }
            String result = new String(str1);
            result = result.toLowerCase();
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each character is drawn on its own from the 62-character alphabet; a length of 0 or less
     * returns an empty string.
     */
    public static String getRandomString(int length) {
        // 52个字母加10个数字
        String str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 获取所有可访问属性
     *
     * @param bean
     */
    public static Map<String, Object> getPostMap(Object bean) {
        // Maps each field name, from the bean's class and its superclasses below Object, to the
        // field's value as text. Null values and serialVersionUID are left out. When a superclass
        // declares a field with the same name, its value is put later and replaces the subclass
        // value.
        Map<String, Object> result = new HashMap<>();
        ArrayList<Field> flds = getFields(bean.getClass(), Object.class);
        for (Field fld : flds) {
            //允许访问
            fld.setAccessible(true);
            try {
                //判断是否为空，避免空指针
                if (null != fld.get(bean) && !"serialVersionUID".equals(fld.getName())) {
                    String str = String.valueOf(fld.get(bean));
                    // Re-decodes the default-charset bytes as UTF-8 before storing the value.
                    str = new String(str.getBytes(), "UTF-8");
                    result.put(fld.getName(), str);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 遍历父类属性
     *
     * @param clz   当前类
     * @param stops 需要排除的类
     */
    private static ArrayList<Field> getFields(Class<?> clz, Class<?> stops) {
        ArrayList<Field> list = new ArrayList<>();
        // Recursion stops once the excluded class is reached, so its own fields are never
        // collected; subclass fields come before superclass fields in the list.
        if (!clz.equals(stops)) {
            list.addAll(Arrays.asList(clz.getDeclaredFields()));
            //递归向上调用
            list.addAll(getFields(clz.getSuperclass(), stops));
        }
        return list;
    }

    /**
     * Draws black, center-aligned text on a new bitmap of the given size with its background left
     * as created.
     */
    public static Bitmap getNewBitMap(String text, int bitHeight, int bitWidth) {
        Bitmap icon = Bitmap.createBitmap(bitWidth, bitHeight, Bitmap.Config.ARGB_4444); //设置位图的宽高
        Canvas canvas = new Canvas(icon);
        canvas.drawBitmap(icon, 0, 0, null);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // Integer division sets the text size: a height of 30 gives size 20 and, further down, a
        // top offset of 3.
        textPaint.setTextSize(bitHeight * 2 / 3);
        textPaint.setColor(Color.rgb(0, 0, 0)); // 设置字体的颜色
        StaticLayout layout = new StaticLayout(text, textPaint, icon.getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        canvas.translate(0, (bitHeight / 10)); //设置文字的摆放位置
        layout.draw(canvas);//把该layout 绘制到Canvas
        return icon;
    }

    /**
     * 打开桌面
     */
    public static void goToDesktop(Context c) {
        // Launches the home screen in the context's task; the flag avoids a new instance when one
        // is already on top.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        c.startActivity(home);
    }

    /**
     * 跳转应用商店
     */
    public static void goAppShop(Context c, String appId, String packageName) {
        // Opens the store page for the app id, optionally limited to one store package. An empty
        // app id does nothing.
        if (TextUtils.isEmpty(appId)) return;
        try {
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
        } catch (Exception e) {
            // 指定的商店不可用时，改为不指定商店重试一次
            if (!TextUtils.isEmpty(packageName)) {
                // The retry passes an empty package, so it cannot trigger another retry.
                goAppShop(c, appId, "");
            }
        }
    }

    /**
     * 净化html
     */
    public static String delHtml(String htmlStr) {
        //匹配HTML标签
        Pattern p = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
        // After the tags are removed, non-breaking space entities, newlines and plain spaces are
        // removed as well, so "<p>a b</p>" becomes "ab".
        Matcher m = p.matcher(htmlStr);
        htmlStr = m.replaceAll("");
        htmlStr = htmlStr.replace("&nbsp;", "");
        htmlStr = htmlStr.replace("\n", "");
        htmlStr = htmlStr.replace(" ", "");
        return htmlStr.trim();
    }

    /**
     * 拼接带标题和发布日期的网页头部
     */
    public static String webStr(String title, long time) {
        // Builds an HTML fragment with inline styles, a centered heading holding the title as
        // given, and a divider line labeled with the publish date only (yyyy-MM-dd).
        return "  <style type=\"text/css\">\n.weui-loadmore_line {\n    border-top: 1px solid rgba(0, 0, 0, 0.1);\n    margin-top: 2.4em;\n}\n.weui-loadmore {\n    width: 90%;\n    margin: 1.5em auto;\n    line-height: 1.6em;\n    font-size: 14px;\n    text-align: center;\n}\n.weui-loadmore_line .weui-loadmore__tips {\n    position: relative;\n    top: -0.9em;\n    padding: 0 .55em;\n    background-color: #FFFFFF;\n    /* color: rgba(0, 0, 0, 0.5); */\n}\n.weui-loadmore__tips {\n    display: inline-block;\n    vertical-align: middle;\n    color: rgba(0, 0, 0, 0.9);\n}\n  </style>\n<div style=\"text-align: center;\"><h1 style=\"font-size:20px;font-weight:bold;padding-bottom:15px;padding-top:15px;color: #222;\">"
                + title
                + "</h1><div class=\"weui-loadmore weui-loadmore_line\">\n            <span class=\"weui-loadmore__tips\" style=\"font-size: 15px;color: #999;\">"
                + delHHmmss(timeStamp2Date(time)) + "发布</span>\n        </div>\n</div>";
    }

}
