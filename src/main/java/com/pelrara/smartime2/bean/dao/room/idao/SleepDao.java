package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.SleepData;

import java.util.List;

/**
 * 睡眠数据表的操作
 */
public interface SleepDao {

    //==============增==============
    void insert(SleepData... sleepData);

    /**
     * List counterpart of insert(SleepData...), for callers that already hold a List.
     */
    void insertAll(List<SleepData> sleepDataList);


    //==============删==============
    void delete(SleepData... sleepData);

    void deleteAll(List<SleepData> sleepDataList);

    /**
     * Takes no rows, unlike deleteAll(List) above. A call with no arguments resolves to this
     * overload, not the list form.
     */
    void deleteAll();


    //==============改==============
    void update(SleepData... sleepData);


    //==============查==============
    List<SleepData> getAll();

    /**
     * Rows for one mid at one exact timestamp.
     */
    List<SleepData> query(long timestamp, int mid);

    /**
     * Rows for one mid within an inclusive timestamp range.
     */
    List<SleepData> query(long startTimestamp, long endTimestamp, int mid);

    /**
     * Rows with the given upload flag whose total sleep is longer than minTotal.
     */
    List<SleepData> query(boolean upload, int minTotal);
}
