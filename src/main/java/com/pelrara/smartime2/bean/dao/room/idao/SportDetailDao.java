/*
 * Declares the storage operations for SportDetailData records. It covers batch insert, delete and
 * update by varargs or list, a single insert that returns a long, clearing the table, and query
 * overloads that filter by id, sport, time range or upload state with a result count.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.SportDetailData;

import java.util.List;

public interface SportDetailDao {

    void insert(SportDetailData... indoorSports);


    void insertAll(List<SportDetailData> indoorSportsList);


    long insert(SportDetailData sportDetailData);


    void delete(SportDetailData... indoorSports);


    void deleteAll(List<SportDetailData> indoorSportsList);


    void update(SportDetailData... indoorSports);


    void deleteAll();


    List<SportDetailData> getAll();


    /**
     * Java picks among these overloads by argument type: query(5L) calls query(long id), while
     * query(5) calls query(int sportId).
     */
    List<SportDetailData> query(long id);


    List<SportDetailData> query(int sportId);


    List<SportDetailData> query(long beginTime, long endTime, int dataNumber);


    List<SportDetailData> query(boolean upload, int beginTime, int endTime);


    List<SportDetailData> queryNoUpload(String beginTime, String endTime);


    List<SportDetailData> query(long beginTime, long endTime, int category, int dataNumber);


    List<SportDetailData> query(int sportType, int dataNumber, String field);


    List<SportDetailData> query(int sportType, int dataNumber);


    List<SportDetailData> query(long currentTime, int proportion, int dataNumber, String field);


    List<SportDetailData> query(int dataNumber, int[] sportType);
}
