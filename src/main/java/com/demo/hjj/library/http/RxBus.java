/*
 * Provides two event channels. post(Object) and toObserverable broadcast through one serialized
 * PublishSubject filtered by type. register, post(tag, obj) and unregister use a separate
 * PublishSubject per registration, grouped by tag. Both are hot, so only subscribers present at
 * post time receive an event. To stop, pass the Observable returned by register back to unregister
 * with the same tag.
 */
package com.demo.hjj.library.http;

import android.support.annotation.NonNull;

import com.demo.hjj.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    /**
     * volatile makes the double-checked lock in getDefault publish a fully built instance.
     */
    private static volatile RxBus defaultInstance;

    /**
     * SerializedSubject lets several threads call onNext without overlapping emissions.
     */
    private final Subject<Object, Object> bus;
    /**
     * The lists are plain ArrayLists; each register call appends one subject.
     */
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    public RxBus() {
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object obj) {
        //Observable如果没有被订阅的话，执行onNext等订阅函数不会收到数据
        bus.onNext(obj);
    }

    /**
     * toObservable作用就是将Subject转为一个Observerable对象,执行订阅函数之后，就可以收到之后提交的该类型事件了。
     */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        // ofType passes events that are instances of eventType, subclasses included, and casts
        // them.
        return bus.ofType(eventType);
    }


    /**
     * Registering twice with one tag gives two subjects, and both receive each post to that tag.
     */
    public <T> Observable<T> register(@NonNull Object clazs) {

        List<Subject> subjectList = subjectMapper.get(clazs);
        if (null == subjectList) {
            subjectList = new ArrayList<>();
            subjectMapper.put(clazs, subjectList);
        }

        Subject<T, T> subject = PublishSubject.create();
        subjectList.add(subject);
        LogUtil.log("register", clazs + "" + "  size:" + subjectList.size() + "");
        return subject;
    }

    /**
     * 取消监听
     */
    public RxBus unregister(@NonNull Object tag, @NonNull Observable<?> observable) {
        if (observable == null) {
            return getDefault();
        }

        List<Subject> subjects = subjectMapper.get(tag);
        if (null != subjects) {
            // When the last subject for the tag is removed, the whole entry goes, so the logged
            // size is always 0.
            subjects.remove((Subject) observable);
            if (isEmpty(subjects)) {
                subjectMapper.remove(tag);
                LogUtil.log("unregister", tag + "" + "  size:" + subjects.size() + "");

            }
        }

        return getDefault();
    }


    public void post(@NonNull Object content, @NonNull Object o) {
        LogUtil.log("post", "eventName: " + content);
        List<Subject> subjectList = subjectMapper.get(content);
        if (!isEmpty(subjectList)) {
            // Iterates over a copy, so a subscriber that unregisters inside onNext does not
            // disturb the loop.
            for (Subject subject : new ArrayList<>(subjectList)) {
                subject.onNext(o);
                LogUtil.log("onEvent", "eventName: " + content);
            }
        }
    }

    /**
     * Treats a null list, as for an unknown tag, the same as an empty one.
     */
    public static boolean isEmpty(Collection<Subject> subjects) {
        return null == subjects || subjects.isEmpty();
    }
}
