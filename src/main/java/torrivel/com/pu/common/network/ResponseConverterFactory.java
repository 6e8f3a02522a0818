/*
 * Retrofit converter factory that turns each response body into the method's declared return type,
 * using one shared Gson whatever that type is.
 */
package torrivel.com.pu.common.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Parses every response body with Gson into the declared (generic) type; codes are left to callers.
 */
public class ResponseConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // TypeToken keeps generic arguments, so a type such as BaseResponse<List<Item>> is parsed
        // with its element type.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    return adapter.read(gson.newJsonReader(body.charStream()));
                } finally {
                    // Closed in finally so the body is released even when parsing throws.
                    body.close();
                }
            }
        };
    }
}
