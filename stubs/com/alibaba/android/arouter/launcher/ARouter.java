// Stand-in for ARouter: builds a Postcard for a path; no route is registered in this app.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.Postcard;

public final class ARouter {

	private static final ARouter instance = new ARouter();

	private ARouter() {
	}

	public static ARouter getInstance() {
		return instance;
	}

	public Postcard build(String path) {
		return new Postcard(path);
	}
}
