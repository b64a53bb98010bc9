/*
 * Reads and writes the game's options.txt on external storage, where each line is key:value, and
 * maps those lines onto an OptionEntity by reflection. loadOptions parses the file into an ordered
 * map, then calls the entity setter whose name matches each field found as a key, converting the
 * text with parseValue. saveOptions reads the file again, lays the entity's getter values from
 * toOptionMap over it and rewrites every line, so keys the entity lacks are kept. The singleton
 * holds no state, and every call goes back to the file.
 */
package com.sj4399.mcpetool.app.analytics;

import android.os.Environment;

import com.sj4399.mcpetool.data.source.entities.OptionEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GameOptions {

    private static final String TAG = GameOptions.class.getSimpleName();
    /**
     * Set on the first getInstance call.
     */
    public static GameOptions instance = null;

    private GameOptions() {

    }

    /**
     * Synchronized so that two threads calling it for the first time still end up sharing one
     * instance.
     */
    public static synchronized GameOptions getInstance() {
        if (instance == null) {
            instance = new GameOptions();
        }

        return instance;
    }

    /**
     * 根据文本内容生成具体数据类型数据
     *
     * @param type  文本类型
     * @param value 文本内容
     * @return 最终类型数据
     */
    public static Object parseValue(Class<?> type, String value) {
        // Matches on the simple class name, so only boxed types match; a field declared as
        // primitive int has the simple name "int" and yields null. The names are distinct, so at
        // most one branch assigns.
        String typeDesc = type.getSimpleName();
        Object result = null;

        // make sure type match value
        if ("Integer".equals(typeDesc)) {
            result = Integer.valueOf(value);
        }

        if ("String".equals(typeDesc)) {
            result = value;
        }

        if ("Float".equals(typeDesc)) {
            result = Float.valueOf(value);
        }

        if ("Double".equals(typeDesc)) {
            result = Double.valueOf(value);
        }

        if ("Boolean".equals(typeDesc)) {
            result = Boolean.valueOf(value);
        }

        if ("Long".equals(typeDesc)) {
            result = Long.valueOf(value);
        }

        if ("Short".equals(typeDesc)) {
            result = Short.valueOf(value);
        }

        if ("Character".equals(typeDesc)) {
            // Keeps only the first character; an empty value throws
            // StringIndexOutOfBoundsException.
            result = Character.valueOf(value.charAt(0));
        }

        return result;
    }

    /**
     * 加载options.txt
     *
     * @return OptionsEntity 实体
     * @throws Exception
     */
    public OptionEntity loadOptions() throws Exception {
        // If the file is missing or unreadable the map is empty, and every field keeps its
        // default.
        Map map = readOptionsMap();
        OptionEntity op = new OptionEntity();

        Class<?> clazz = op.getClass();
        Class<?> options = op.getClass();
        Field[] fields = options.getDeclaredFields();

        for (Field field : fields) {
            Class<?> type = field.getType();
            String fieldName = field.getName();

            String[] fields_ = fieldName.split("_");
            // The setter name is the field name with its first letter upper-cased, e.g.
            // game_skintype gives setGame_skintype; getDeclaredMethod throws NoSuchMethodException
            // when no setter takes exactly the field's type.
            String setterName = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1, fieldName.length());

            // Only fields whose exact name appears as a key in the file are set.
            if (map.containsKey(fieldName)) {
                Method m = clazz.getDeclaredMethod(setterName, type);
                Object value = null;
                try {
                    value = parseValue(type, map.get(fieldName).toString());
                } catch (NumberFormatException e) {
                    value = parseValue(type, String.valueOf(0));
                }
                m.invoke(op, value);
            }
        }

        return op;
    }

    /**
     * 将{@code OptionEntity}保存为options.txt
     *
     * @param op options实体
     */
    public void saveOptions(OptionEntity op) throws Exception {
        FileOutputStream out = null;
        BufferedWriter bufferWriter = null;
        // Starts from the lines already in options.txt, so the options the entity does not hold stay.
        Map map = readOptionsMap();
        // Entity values replace file values under the same key. LinkedHashMap keeps the file's
        // order for those keys and appends new keys at the end.
        map.putAll(toOptionMap(op));
        String content = "";
        try {
            // Opening the stream truncates the file, so the whole map is written out again.
            out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/options.txt"));
            // 创建一个输出流写入器
            bufferWriter = new BufferedWriter(new OutputStreamWriter(out));
            Set<String> keys = map.keySet();
            String key;
            for (Iterator iter = keys.iterator(); iter.hasNext(); ) {
                key = (String) iter.next();
                // The cast holds because readOptionsMap and toOptionMap both store String values.
                content = key + ":" + (String) map.get(key);
                bufferWriter.write(content + "\n");
            }

            bufferWriter.flush();
            out.flush();
        } finally {
            if (bufferWriter != null) {
                bufferWriter.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * 将实体转化为Map对象
     *
     * @param op options实体
     * @return option索引
     * @throws Exception
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Map<String, Object> toOptionMap(OptionEntity op) throws Exception {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        Class<?> opClass = op.getClass();

        // getDeclaredMethods returns methods in no set order, so keys new to the file are saved in
        // whatever order the runtime gives.
        Method[] methods = opClass.getDeclaredMethods();

        for (Method m : methods) {
            String assort = m.getName();
            //检测getXX方法
            if (assort.startsWith("get")) {
                // Strips "get" and lower-cases the next letter, e.g. getGame_skintype becomes
                // game_skintype, which matches the field names used by loadOptions.
                String keyName = assort.substring("get".length());
                keyName = keyName.substring(0, 1).toLowerCase()
                        + keyName.substring(1);
                Method method = opClass.getDeclaredMethod(assort);
                Object objectValue = method.invoke(op);
                // A null result goes to defaultValue, where every instanceof test fails on null,
                // so it is written as "0".
                String strValue = objectValue != null ? objectValue.toString()
                        : defaultValue(objectValue, "");
                result.put(keyName, strValue);
            }
        }

        return result;
    }

    /**
     * 默认值设置
     *
     * @param objectValue 原对象
     * @param defaultValue 参照值
     * @return 系统默认值
     */
    private String defaultValue(Object objectValue, String defaultValue) {
        if (objectValue instanceof Integer) {
            return "0";
        } else if (objectValue instanceof Float) {
            return "0";
        } else if (objectValue instanceof String) {
            return "null";
        }
        return "0";
    }

    private File getOptionsFile() {
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/options.txt");
    }

    private Map<String, Object> readOptionsMap() {
        File source = getOptionsFile();
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        String line;
        FileInputStream stream = null;
        InputStreamReader streamReader = null;
        BufferedReader bufReader = null;

        try {
            stream = new FileInputStream(source);
            streamReader = new InputStreamReader(stream);
            bufReader = new BufferedReader(streamReader);

            while ((line = bufReader.readLine()) != null) {
                // Splits at the first colon only, so "a:b:c" gives key a with value "b:c"; a line
                // with no colon maps to an empty string.
                String[] data = line.split(":", 2);

                if (data.length > 1) {
                    result.put(data[0].toString(), data[1]);
                } else {
                    result.put(data[0].toString(), "");
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }

            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }
}
