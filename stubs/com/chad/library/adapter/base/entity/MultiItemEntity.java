// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity, written from its callers: an
// item of a BaseMultiItemQuickAdapter says which of the registered layouts it is shown with.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
