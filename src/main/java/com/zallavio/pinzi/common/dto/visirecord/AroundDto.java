/*
 * Wraps a list response as info, status and count strings plus a list of AroundBean records. Both
 * classes are plain beans whose setters store values unchanged and whose fields stay null until
 * set. AroundBean is nested inside AroundDto and can only be created through an enclosing
 * instance.
 */
package com.zallavio.pinzi.common.dto.visirecord;

import java.io.Serializable;
import java.util.List;

public class AroundDto implements Serializable {
    /**
     * status and count are text, so a numeric check needs parsing, and count is never derived from
     * datas.size(); the two can disagree.
     */
    private String info;
    private String status;
    private String count;
    /**
     * Null until setDatas is called; callers iterating it must check for null.
     */
    private List<AroundBean> datas;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<AroundBean> getDatas() {
        return datas;
    }

    public void setDatas(List<AroundBean> datas) {
        this.datas = datas;
    }

    /**
     * A non-static inner class: every AroundBean holds a reference to an enclosing AroundDto and
     * is built as outer.new AroundBean(); Java serialization of a bean therefore also writes that
     * enclosing object. Its package-private access keeps code outside this package from naming the
     * type.
     */
    class AroundBean implements Serializable {
        private String _id;//id
        private String _name;//小区名
        private String star;//等级
        /**
         * Location and distance are both Strings; any math on them requires parsing first.
         */
        private String _location;
        private String _address;//小区地址
        private String rent;//价格
        private String _createtime;//创建时间
        private String _updatetime;//修改时间
        private String _distance;
        private String _province;//省
        private String _city;//市
        private String _district;//县/区

        /**
         * Accessors keep the leading underscore, so the bean property name becomes _id rather than
         * id; the same holds for every underscored field.
         */
        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String get_name() {
            return _name;
        }

        public void set_name(String _name) {
            this._name = _name;
        }

        public String get_location() {
            return _location;
        }

        public void set_location(String _location) {
            this._location = _location;
        }

        public String get_address() {
            return _address;
        }

        public void set_address(String _address) {
            this._address = _address;
        }

        /**
         * star and rent have no underscore, so their accessors follow the usual getStar/getRent
         * form.
         */
        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getRent() {
            return rent;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        public String get_createtime() {
            return _createtime;
        }

        public void set_createtime(String _createtime) {
            this._createtime = _createtime;
        }

        public String get_updatetime() {
            return _updatetime;
        }

        public void set_updatetime(String _updatetime) {
            this._updatetime = _updatetime;
        }

        public String get_distance() {
            return _distance;
        }

        public void set_distance(String _distance) {
            this._distance = _distance;
        }

        public String get_province() {
            return _province;
        }

        public void set_province(String _province) {
            this._province = _province;
        }

        public String get_city() {
            return _city;
        }

        public void set_city(String _city) {
            this._city = _city;
        }

        public String get_district() {
            return _district;
        }

        public void set_district(String _district) {
            this._district = _district;
        }
    }
}
