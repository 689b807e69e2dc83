/*
 * Runs a named method of an object by reflection on either the main thread or a new background
 * thread, chosen by the end of the method's name. Names ending in UI are posted to a Handler on
 * the main looper, and names ending in BG start a fresh Thread. The matching methods of each
 * runtime class are looked up once and cached. MethodRunnable carries the target, the method and
 * the arguments to whichever thread runs them.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Describe   ：在子线程和主线程之间切换执行方法的工具, 执行的方法为对应对象要执行的方法, 并且不做权限检查
 */
public class LooperUtil {

    /**
     * Made on the first main-thread request and reused after that.
     */
    private static Handler mainHandler;

    //不考虑同包名同类名不同加载器的问题, 需要的话加个类加载器参数就好
    private static HashMap<Class<?>, ArrayList<Method>> methodCache = new HashMap<>();

    public static void call(Object o, String methodName, Object... params){
        if(o == null) return;
        Class<?> clazz = o.getClass();
        // The cache is keyed by the runtime class and is a plain HashMap, so every read and fill
        // of it is done while holding its lock.
        ArrayList<Method> methods;
        synchronized (methodCache) {
        methods = methodCache.get(clazz);
        if(methods == null){
            methods = new ArrayList<>();
            // Only methods declared by the runtime class itself are scanned, not inherited ones.
            // Those ending in UI or BG are kept and made accessible, so private ones can be
            // invoked too.
            for (Method method : clazz.getDeclaredMethods()) {
                String name = method.getName();
                if(name.endsWith("UI") || name.endsWith("BG")){
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
            methodCache.put(clazz, methods);
        }
        }

        if(methodName == null) return; //放在前面, 让缓存能更好的生效
        boolean isInvokeInMain;
        if(methodName.endsWith("UI")) isInvokeInMain = true;
        else if(methodName.endsWith("BG")) isInvokeInMain = false;
        else return; //如果不以特定结尾, 则退出, 不检查具体是否有此对象的方法

        Method method = null;
        // The first match by name wins, so among overloads the one getDeclaredMethods lists first
        // is used, whatever the parameters are.
        for (Method method1 : methods) {
            if(method1.getName().equals(methodName)){
                method = method1;
                break;
            }
        }
        if(method != null) {
            MethodRunnable runnable = new MethodRunnable(o, method, params);
            if (isInvokeInMain) {
                if(mainHandler == null){
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(runnable);
            } else {
                new Thread(runnable).start();
            }
        }else {
            // An unknown suffixed name throws only when LogUtil.isDebug() is true, and otherwise
            // the call is dropped without notice.
            if(LogUtil.isDebug()){
                String s = "looperUtil err className:" + o.getClass().getSimpleName() + ",methodName:" + methodName;
                throw new UnsupportedOperationException(s);
            }
        }
    }

    private static class MethodRunnable implements Runnable{

        private Object target;
        private Method method;
        private Object[] args;

        public MethodRunnable(Object target, Method method, Object[] args) {
            this.method = method;
            this.args = args;
            this.target = target;
        }

        @Override
        public void run() {
            // Exceptions thrown by the invoked method arrive wrapped as InvocationTargetException
            // and are only printed, so the caller never sees them.
            try {
                method.invoke(target, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
