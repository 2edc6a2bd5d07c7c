/*
 * Declares the insert, delete, update and read operations on the oxygen detail table; reads return
 * every row or the rows sharing one oxygenDetailTimestamp.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.OxygenDetailData;

import java.util.List;

/**
 * 血氧测试详细数据表oxygenDetailTable操作
 */
public interface OxygenDetailDao {


    //==============增==============
    void insert(OxygenDetailData... oxygenDetailDatas);

    void insertAll(List<OxygenDetailData> oxygenDetailDatas);


    //==============删==============

    void delete(OxygenDetailData... oxygenDetailDatas);

    void deleteAll(List<OxygenDetailData> oxygenDetailDatas);

    void deleteAll();


    //==============改==============
    void update(OxygenDetailData... oxygenDetailDatas);


    //==============查==============
    List<OxygenDetailData> getAll();

    List<OxygenDetailData> query(long oxygenDetailTimestamp);

}
