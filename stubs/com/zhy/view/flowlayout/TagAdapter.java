<<<<<<< HEAD
=======
// Stand-in for the flow layout library's TagAdapter: the tag data and the view made for each tag.
>>>>>>> act
package com.zhy.view.flowlayout;

import android.view.View;

<<<<<<< HEAD
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for hongyang's TagAdapter (no registry serves it): the tags of a TagFlowLayout, the
 * view of each, and the positions shown as selected when the tags are (re)built.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private Runnable mOnDataChangedListener;

    public TagAdapter(T[] datas) {
        mTagDatas = datas == null ? new java.util.ArrayList<T>() : Arrays.asList(datas);
    }
=======
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
>>>>>>> act

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

<<<<<<< HEAD
    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas.size();
=======
    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
>>>>>>> act
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

<<<<<<< HEAD
    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    void setOnDataChangedListener(Runnable listener) {
        mOnDataChangedListener = listener;
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.run();
        }
    }
=======
    public abstract View getView(FlowLayout parent, int position, T t);
>>>>>>> act
}
