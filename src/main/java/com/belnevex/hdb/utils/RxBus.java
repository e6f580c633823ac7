/*
 * A process-wide event bus keyed by arbitrary tags. Each register call adds a new PublishSubject
 * under its tag, so each subscriber gets its own stream and sees only events posted after it
 * registered; post delivers on the caller's thread. The Observable returned by register is also
 * the handle to pass to unregister.
 */
package com.belnevex.hdb.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 按标记收发事件：register 得到该标记的事件流，post 发给该标记的所有订阅者
 */
public class RxBus {

	private static final RxBus INSTANCE = new RxBus();
	private final Map<Object, List<Subject>> subjects = new HashMap<>();

	public static RxBus getInstance() {
		return INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> Observable<T> register(Object tag, Class<T> type) {
		List<Subject> list = subjects.get(tag);
		if (list == null) {
			list = new ArrayList<>();
			subjects.put(tag, list);
		}
		// type only fixes the generic type; nothing checks that posted content matches it.
		Subject<T, T> subject = PublishSubject.create();
		list.add(subject);
		return subject;
	}

	/** 以事件的类型为标记 */
	public <T> Observable<T> register(Class<T> type) {
		return register(type, type);
	}

	public synchronized void unregister(Observable observable) {
		// Iterates over a copy of the keys because the inner unregister may remove a tag from the
		// map.
		for (Object tag : new ArrayList<>(subjects.keySet())) {
			unregister(tag, observable);
		}
	}

	public synchronized void unregister(Object tag, Observable observable) {
		List<Subject> list = subjects.get(tag);
		if (list != null) {
			// Removal matches the Observable returned by register; any other Observable leaves the
			// list unchanged.
			list.remove(observable);
			if (list.isEmpty()) {
				subjects.remove(tag);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void post(Object tag, Object content) {
		List<Subject> list;
		synchronized (this) {
			// The list is copied under the lock and events go out outside it, so a subscriber may
			// register or unregister while handling an event; a tag with no subscribers gets
			// nothing.
			list = subjects.containsKey(tag) ? new ArrayList<>(subjects.get(tag)) : new ArrayList<>();
		}
		for (Subject subject : list) {
			subject.onNext(content);
		}
	}
}
