/*
 * Loads area lists from CloudService using query parameters held as mutable fields on the
 * instance. The open-city list is kept both in the UserMsgManager singleton and in a local AreaDao
 * table. getArea is the one request path and reads the fields at call time, so every setter and
 * every getOpenArea variant changes what later calls on the same instance send. getAreaByAreaCode
 * chains two requests: it first resolves the city of areaCode, then queries with that city as
 * parent. The local copy is written by getOpenAreaAndSaveLocal and read back by getLocalOpenArea
 * and getSearchCitys.
 */
package com.fenrozo.bll;

import com.fenrozo.bean.enumeration.AreaLevelEnum;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.dao.db.dao.AreaDao;
import com.fenrozo.dao.db.entitiy.GetAreasResBody;

import java.util.List;

public class AreaBill extends BaseBll {

    AreaDao areaDao = new AreaDao();

    private Long areaCode;
    private Long parentAreaCode;
    private Integer isOpenFlag;
    private String cityShort;
    /**
     * These defaults hold until a setter or a getOpenArea variant overwrites them, and overwritten
     * values stay for every later request from this instance.
     */
    private Integer pageNo = 1;
    private Integer pageSize = 50;
    private Integer areaLevel = 2 ;

    public Integer getIsOpenFlag() {
        return isOpenFlag;
    }

    public void setIsOpenFlag(Integer isOpenFlag) {
        this.isOpenFlag = isOpenFlag;
    }

    public Long getParentAreaCode() {
        return parentAreaCode;
    }

    public void setParentAreaCode(Long parentAreaCode) {
        this.parentAreaCode = parentAreaCode;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Long getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Long areaCode) {
        this.areaCode = areaCode;
    }

    public Integer getAreaLevel() {
        return areaLevel;
    }

    public void setAreaLevel(Integer areaLevel) {
        this.areaLevel = areaLevel;
    }

    public String getCityShort() {
        return cityShort;
    }

    public void setCityShort(String cityShort) {
        this.cityShort = cityShort;
    }

    public void getArea(final Action1<ListResult<GetAreasResBody>> success, final Action2<String, Integer> error){
        api.getAreas(areaCode ,parentAreaCode,areaLevel , cityShort ,  isOpenFlag , pageNo , pageSize)
                .compose(ResultTransformer.<ListResult<GetAreasResBody>>resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<GetAreasResBody>>() {
                    @Override
                    protected void onSuccess(ListResult<GetAreasResBody> d_) {
                        // Open-city results are cached in the singleton only when isOpenFlag is 1.
                        // The success action may be null, as getOpenArea() passes it, and when
                        // present it still runs for any result.
                        if (d_ != null && isOpenFlag()){
                            UserMsgManager.getSingleton().setOpenCitys(d_.getLst());
                        }if(success != null){
                            success.call(d_);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if(error != null){
                            error.call(msg ,code);
                        }
                    }
                });
    }

    public void getAreaByAreaCode(final Action1<List<GetAreasResBody>> callback){
        // Only areaCode and paging go out here; level, parent, city short name and open flag are
        // sent as null whatever the fields hold.
        api.getAreas(areaCode ,null,null , null ,  null , pageNo , pageSize)
                .compose(ResultTransformer.<ListResult<GetAreasResBody>>resultTransformer())
                .subscribe(new ApiSubscriber<ListResult<GetAreasResBody>>() {
                    @Override
                    protected void onSuccess(ListResult<GetAreasResBody> d_) {
                        List<GetAreasResBody> lst = null;
                        if (d_ != null){
                            lst = d_.getLst();
                        }
                        if(lst != null && lst.size()>0){
                            Integer cityCode = lst.get(0).getCityCode();
                            if(cityCode !=null){
                                // Example: if the first area has cityCode 3301, parentAreaCode
                                // becomes 3301 and areaCode is cleared. The second request then
                                // sends parentAreaCode 3301 with no areaCode, plus the current
                                // areaLevel, cityShort and isOpenFlag, and both changed fields
                                // stay set afterwards.
                                setParentAreaCode(cityCode.longValue());
                                setAreaCode(null);
                                getArea(new Action1<ListResult<GetAreasResBody>>() {
                                    @Override
                                    public void call(ListResult<GetAreasResBody> d_) {
                                        if (d_!=null){
                                            callback.call(d_.getLst());
                                        }else {
                                            callback.call(null);
                                        }
                                    }
                                }, new Action2<String, Integer>() {
                                    @Override
                                    public void call(String s, Integer integer) {
                                        callback.call(null);
                                    }
                                });
                            }else {
                                callback.call(null);
                            }
                        }else {
                            // lst is null or empty here and is passed on unchanged; every other
                            // failure path, including a request error, gives null.
                            callback.call(lst);
                        }

                    }

                    @Override
                    protected void onError(int code, String msg) {
                        callback.call(null);
                    }
                });
    }

    public void getOpenArea(){
        LogUtil.e(TAG , "--------获取开通城市列表");
        // The open flag and city level are stored in fields, not passed as arguments, so they
        // remain in effect for later getArea calls.
        isOpenFlag = 1;
        areaLevel = AreaLevelEnum.AREA_CITY.getValue();
        getArea(null , null);
    }

    public void getOpenArea(final Action1<Boolean> result){
        LogUtil.e(TAG , "--------获取开通城市列表");
        isOpenFlag = 1;
        areaLevel = AreaLevelEnum.AREA_CITY.getValue();
        getArea(new Action1<ListResult<GetAreasResBody>>() {
            @Override
            public void call(ListResult<GetAreasResBody> d_) {
                // true means the request succeeded, even when the returned list is null or empty.
                result.call(true);
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String s, Integer integer) {
                result.call(false);
            }
        });
    }

    public void getOpenAreaAndSaveLocal(final Action1<ListResult<GetAreasResBody>> result ,final Action2<String , Integer> error){
        LogUtil.e(TAG , "--------获取开通城市列表");
        isOpenFlag = 1;
        areaLevel = AreaLevelEnum.AREA_CITY.getValue();
        // Raises the page size to 500 for this request and for all later requests from the
        // instance.
        pageSize = 500;
        getArea(new Action1<ListResult<GetAreasResBody>>() {
            @Override
            public void call(ListResult<GetAreasResBody> d_) {
                // An absent or empty list is reported through the error action with code 1, and
                // nothing local is changed.
                if(d_ == null || d_.getLst() == null || d_.getLst().size()<=0){
                    error.call("没有查询到开通城市数据" , 1);
                }else {
                    result.call(d_);
                    // The success action runs before the table is replaced; deleteAll then saveAll
                    // leaves only this response's cities stored.
                    areaDao.deleteAll();
                    areaDao.saveAll(d_.getLst());
                }
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String s, Integer integer) {
                error.call(s , integer);
            }
        });
    }

    public List<GetAreasResBody> getLocalOpenArea(){
        LogUtil.e(TAG , "--------获取本地开通城市列表");
        // Returns what the last getOpenAreaAndSaveLocal stored; no request is made.
        return areaDao.queryAll();
    }

    /**
     * 删除开通城市记录
     */
    public void clearCitys() {
        areaDao.deleteAll();
    }

    /**
     * 根据城市名称查询开通的城市列表
     */
    public List<GetAreasResBody> getSearchCitys(String cityName){
        return areaDao.searchByCityName(cityName);
    }

    private boolean isOpenFlag(){
        // Null-safe check; only the value 1 counts as open.
        return isOpenFlag != null && isOpenFlag == 1;
    }

}
