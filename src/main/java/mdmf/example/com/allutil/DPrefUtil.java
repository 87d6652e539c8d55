/*
 * Reads and writes values in one app-private SharedPreferences file named by APP_PREFER_NAME,
 * through static helpers keyed by string. Every method gets the file from getDefaultShare, so all
 * of them share the same store. The typed put methods open an editor, write one value and save it;
 * putInt and putLong save with apply, which writes in the background, and the others use commit,
 * which writes at once. Writers catch any exception and return false; readers fall back to the
 * caller's default. putList and getList keep a list as its toString text and split it back apart.
 */
package mdmf.example.com.allutil;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 存储默认文件
 */

public class DPrefUtil {

    // SharedPreferences文件名
    public static final String APP_PREFER_NAME = "mfInfo";

    /**
     * Returns every key-value pair in the file, or null if no store was obtained.
     */
    public static Map<String,?> getAll(Context context){
        SharedPreferences share = getDefaultShare(context);
        return share!=null?share.getAll():null;
    }

    public static SharedPreferences getDefaultShare(Context con){
        // MODE_PRIVATE keeps the file to the calling app; each call asks the Context for the file
        // by the same name, so no instance is cached here.
        return con.getSharedPreferences(APP_PREFER_NAME, Context.MODE_PRIVATE);
    }
    /**
     * 存储整型值
     * @param context
     * @param key
     * @param value
     */
    public static boolean putInt(Context context, String key, int value) {
        // Starts true and turns false only when getting the editor or writing throws, so true
        // means no exception was raised, not that the value has reached disk.
        boolean success = true;
        try {
            SharedPreferences.Editor editor = getDefaultShare(context).edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * 取得整型值<br>
     * 取值的时候最好给好一个默认值。<br>
     * Exception:<br>
     * <ul>
     * <li>值不存在
     * <li>值类型不为 int 类型
     * </ul>
     */
    public static int getInt(Context context , String key, int defValue) {
        SharedPreferences share = getDefaultShare(context);
        int value = defValue ;
        if(share != null) {
            value = share.getInt(key, defValue);
        }
        return value;
    }

    /**
     * 存储长整型值<br>
     */
    public static boolean putLong(Context context , String key, long value) {
        boolean success = true;
        try {
            SharedPreferences.Editor editor = getDefaultShare(context).edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
    /**
     * 取得长整型值
     */
    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences share = getDefaultShare(context);
        long value = defValue ;
        if(share != null) {
            value = share.getLong(key, defValue);
        }
        return value;
    }

    /**
     * 存储浮点型值<br>
     */
    public static boolean putFloat(Context context, String key, float value) {
        boolean success = true;
        try {
            SharedPreferences.Editor editor = getDefaultShare(context).edit();
            editor.putFloat(key, value);
            // commit writes synchronously and returns a boolean, but that result is ignored here;
            // only an exception changes the returned flag.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * 取得浮点型值
     */
    public static float getFloat(Context context, String key, float defValue) {
        SharedPreferences share = getDefaultShare(context);
        float value = defValue ;
        if(share != null) {
            value = share.getFloat(key, defValue);
        }
        return value;
    }

    /**
     * 存储布尔值
     * @param context
     * @param key
     * @param value
     */
    public static boolean putBoolean(Context context , String key, boolean value) {
        boolean success= true;
        try {
            SharedPreferences.Editor editor = getDefaultShare(context).edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success ;
    }

    /**
     * 取得布尔值
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(Context context,  String key, boolean defValue) {
        SharedPreferences share = getDefaultShare(context);
        boolean boo = defValue ;
        if(share != null){
            boo = share.getBoolean(key, defValue);
        }
        return boo;
    }

    /**
     * 存储文本型值<br>
     */
    public static boolean putString(Context context , String key, String value) {
        boolean success = true;
        try {
            SharedPreferences.Editor editor = getDefaultShare(context).edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * 取得文本型值
     */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences share = getDefaultShare(context);
        String string = defValue ;
        if(share != null) {
            string = share.getString(key, defValue);
        }
        return string;
    }

    /**
     * 存储Set集合型值
     */
    public static boolean putStringSet(Context context, String key, Set<String> values) {
        boolean success = true;
        try {
            SharedPreferences.Editor editor = getDefaultShare(context).edit();
            editor.putStringSet(key, values);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * 取得Set集合型值
     */
    public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        SharedPreferences share = getDefaultShare(context);
        Set<String> values = defValue ;
        if(share != null) {
            values = share.getStringSet(key, defValue);
        }
        return values;
    }


    /**
     * Remove the key mapping in SharedPreferences
     *
     * @param context
     * @param key
     */
    public static boolean remove(Context context, String key) {
        boolean success = true;
        try {
            SharedPreferences.Editor editor = getDefaultShare(context).edit();
            // Deletes one key; a later getter for that key falls back to its default.
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Wipes out current SharedPreferences
     *
     * @param context
     */
    public static boolean clear(Context context) {
        boolean success = true;
        try {
            SharedPreferences.Editor editor = getDefaultShare(context).edit();
            // Empties the whole file, including keys written by every other helper in this class.
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * 把集合List保存在默认的SharedPreferences中
     * @param context
     * @param prefsKey 指定的key名称
     * @param value 要存储的List集合

     */

    public static void putList(Context context,String prefsKey, List<String> value){
        // Unlike the typed put methods, this has no try block, so an exception from a null list or
        // a failed edit reaches the caller.
        SharedPreferences.Editor sysEdit = getDefaultShare(context).edit();
        // Stores the list's text form, e.g. a list of "a" and "b" is saved as "[a, b]".
        sysEdit.putString(prefsKey, value.toString());
        sysEdit.commit();
    }


    /**
     * 获取存储的集合List
     * @param prefsKey 指定的key名称
     * @param listDefault 没有时返回默认值

     */
    public static List getList(Context context,String prefsKey, String listDefault){

        SharedPreferences share = getDefaultShare(context);
        String list = listDefault ;
        List<String> resultList = new ArrayList<>();
        if(share != null){
            list = share.getString(prefsKey, listDefault);
            // When the stored text equals listDefault, for instance the key is missing, an empty
            // list is returned rather than a parsed default.
            if(list != null && !list.equals(listDefault)) {
                // Strips the surrounding brackets: "[a, b]" becomes "a, b".
                list = list.substring(1, list.length() - 1);
                // List.toString() 以 ", " 分隔元素，空列表存为 "[]"
                if (!list.isEmpty()) {
                    // Splitting "a, b" on ", " gives "a" and "b"; an element whose own text holds
                    // ", " comes back as two elements.
                    String[] array = list.split(", ");
                    for (int i = 0; i < array.length; i++) {
                        resultList.add(array[i]);
                    }
                }
            }
        }
        // A new ArrayList on every call, empty when nothing was stored, when the text matched the
        // default, or when the saved list was empty.
        return resultList;
    }
}
