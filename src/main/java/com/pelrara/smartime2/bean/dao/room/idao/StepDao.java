/*
 * Declares storage operations for StepData records: batch insert, delete and update, clearing and
 * reading the table, and query overloads by timestamp, upload flag or end time, each taking an int
 * dataNumber.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.StepData;

import java.util.List;

public interface StepDao {

    void insert(StepData... stepData);


    void insertAll(List<StepData> stepDataList);


    void delete(StepData... stepData);


    void deleteAll(List<StepData> stepDataList);


    void update(StepData... stepDataList);


    void deleteAll();


    List<StepData> getAll();


    List<StepData> query(long timestamp, int dataNumber);


    List<StepData> query(boolean upload, int dataNumber);


    List<StepData> query(long timestamp, long endTime, int dataNumber);


    List<StepData> query(long timestamp, int dataNumber, String proportion);
}
