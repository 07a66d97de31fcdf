// Stand-in for the app maker's in-house library (com.library, not published): AnnotationRequest.
package com.library.network.request.annotation;

import android.os.Handler;
import android.os.Looper;

import com.library.annotation.HttpReq;
import com.library.network.other.ErrorObject;
import com.library.network.other.HttpListener;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A request described by a parameter class P whose @HttpReq fields are sent, answered with JSON
 * that is turned into T. P and T are read from the subclass's type arguments.
 */
public abstract class AnnotationRequest<P extends BaseHttpParameter, T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected P parameter;
    private final Class<T> clazzBean;
    private final RequestUrl mReuqestURL;

    @SuppressWarnings("unchecked")
    public AnnotationRequest(String url) {
        Type[] args = typeArguments();
        Class<P> paramClass = (Class<P>) rawClass(args[0]);
        clazzBean = (Class<T>) rawClass(args[1]);
        try {
            Constructor<P> c = paramClass.getDeclaredConstructor(String.class);
            c.setAccessible(true);
            parameter = c.newInstance(url);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + paramClass.getName(), e);
        }
        boolean post = false;
        for (Field f : httpFields(paramClass)) {
            post |= f.getAnnotation(HttpReq.class).httpType() == HttpReq.HttpType.Post;
        }
        mReuqestURL = new RequestUrl(url, post);
    }

    public abstract HttpParameterApi<P, T> createParser(P parameter);

    public abstract AbstractHttpClient createHttpClient();

    public Class<T> getClazzBean() {
        return clazzBean;
    }

    public RequestUrl getmReuqestURL() {
        return mReuqestURL;
    }

    /**
     * Sends the parameter's current values on a background thread; the listener hears onStart,
     * then onSuccess or onFailure, on the main thread.
     */
    public void excute(final HttpListener<T> listener) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        final HttpUriRequest request;
        final AbstractHttpClient client;
        final HttpParameterApi<P, T> parser;
        try {
            request = buildRequest();
            client = createHttpClient();
            parser = createParser(parameter);
        } catch (Exception e) {
            fail(listener, new ErrorObject(-1, String.valueOf(e.getMessage()), e));
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse response = client.execute(request);
                    int code = response.getStatusLine().getStatusCode();
                    HttpEntity entity = response.getEntity();
                    if (entity != null && entity.getContentEncoding() != null
                            && entity.getContentEncoding().getValue().toLowerCase().contains("gzip")) {
                        entity = new GzipDecompressingEntity(entity);
                    }
                    String body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
                    if (code < 200 || code >= 300) {
                        fail(listener, new ErrorObject(code, response.getStatusLine().getReasonPhrase(), null));
                        return;
                    }
                    final T result = parser.parse(body);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    fail(listener, new ErrorObject(-1, String.valueOf(e.getMessage()), e));
                } finally {
                    client.getConnectionManager().shutdown();
                }
            }
        });
    }

    private HttpUriRequest buildRequest() throws Exception {
        mReuqestURL.query.clear();
        mReuqestURL.form.clear();
        for (Field f : httpFields(parameter.getClass())) {
            Object value = f.get(parameter);
            if (value == null) {
                continue;
            }
            HttpReq req = f.getAnnotation(HttpReq.class);
            (req.httpType() == HttpReq.HttpType.Post ? mReuqestURL.form : mReuqestURL.query)
                    .put(req.httpParams(), String.valueOf(value));
        }
        String url = mReuqestURL.getFullUrl();
        if (!mReuqestURL.isPost()) {
            return new HttpGet(url);
        }
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> e : mReuqestURL.form.entrySet()) {
            pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
        }
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
        return post;
    }

    private void fail(final HttpListener<T> listener, final ErrorObject error) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(error);
            }
        });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static List<Field> httpFields(Class<?> cls) {
        List<Field> result = new ArrayList<Field>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(HttpReq.class)) {
                    f.setAccessible(true);
                    result.add(f);
                }
            }
        }
        return result;
    }

    /** The first type arguments up the class chain that are real types, not type variables. */
    private Type[] typeArguments() {
        for (Class<?> c = getClass(); c != AnnotationRequest.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) t).getActualTypeArguments();
                if (args.length == 2 && rawClass(args[0]) != null && rawClass(args[1]) != null) {
                    return args;
                }
            }
        }
        throw new IllegalStateException(getClass().getName() + " does not name its parameter and result types");
    }

    private static Class<?> rawClass(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) t).getRawType();
        }
        return null;
    }
}
