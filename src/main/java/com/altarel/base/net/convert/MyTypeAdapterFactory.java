/*
 * Gson factory registered by RGsonConvertFactory.create(); it declines every type, so all parsing
 * stays with Gson's built-in adapters.
 */
package com.altarel.base.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class MyTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        type.getRawType();

        // 返回null，表示此转换器不处理此类型，所以创建TypeAdapter时交给默认的处理
        return null;
    }

}
