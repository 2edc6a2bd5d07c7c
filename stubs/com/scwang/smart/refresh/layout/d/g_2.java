// Stand-in under the shrunk name the code calls: the refresh layout's OnRefreshListener.
package com.scwang.smart.refresh.layout.d;

import com.scwang.smart.refresh.layout.a.f_2;

public interface g_2 {

    /** onRefresh(refreshLayout). */
    void a(f_2 refreshLayout);
}
