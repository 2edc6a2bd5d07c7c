/*
 * Declares data access for EcgReportData records: look them up by id, mid and dateTimes, by
 * timestamp, mid and macAddress, or by mid within a timestamp range, and insert (one form returns
 * a row id), update and delete.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.EcgReportData;

import java.util.List;

public interface EcgReportDao {
    public List<EcgReportData> getAll();

    public List<EcgReportData> query(long id, int mid, String dateTimes);

    /**
     * Has the same parameter types, long, int and String, as the first query overload, so it can't
     * share that name and is called query_.
     */
    public List<EcgReportData> query_(long timestamp, int mid, String macAddress);

    public List<EcgReportData> query(long timestamp, long endTimestamp, int mid);

    public long insert(EcgReportData entity);

    public void insert(EcgReportData... entity);

    public void update(EcgReportData... entity);

    public void delete(EcgReportData... entity);

    public void deleteAll(List<EcgReportData> dataList);

    public void deleteAll();

    public void insertAll(List<EcgReportData> dataList);
}
