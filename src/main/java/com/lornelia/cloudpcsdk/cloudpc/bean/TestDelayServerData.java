/*
 * Extends SimpleResult with the list of test servers and an Extra block of settings.
 * TestServerListActivity reads only delay_param's excellent and medium values and hands the server
 * list to its adapter, so netWork_param, max_idc and inferior are carried but not read there.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

import java.util.List;

/**
 * 测速服务器列表；extra 给出延迟与网络波动的分级阈值和最多保留的机房数
 */
public class TestDelayServerData extends SimpleResult {

    private List<TestServerInfo> data;
    private Extra extra;

    public List<TestServerInfo> getData() {
        return data;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setData(List<TestServerInfo> data) {
        this.data = data;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /**
     * Groups the two Level blocks with max_idc; each field has a setter, so a missing or partial
     * block can be replaced in code.
     */
    public static class Extra {
        private Level delay_param;
        private Level netWork_param;
        private int max_idc;

        public Level getDelay_param() {
            return delay_param;
        }

        public Level getNetWork_param() {
            return netWork_param;
        }

        public int getMax_idc() {
            return max_idc;
        }

        public void setDelay_param(Level delay_param) {
            this.delay_param = delay_param;
        }

        public void setNetWork_param(Level netWork_param) {
            this.netWork_param = netWork_param;
        }

        public void setMax_idc(int max_idc) {
            this.max_idc = max_idc;
        }
    }

    /**
     * 三档阈值：不高于 excellent 为优，不高于 medium 为中，高于 inferior 不可用
     */
    public static class Level {
        private int excellent;
        private int medium;
        private int inferior;

        /**
         * The only way to build a Level, and its fields have no setters, so the thresholds are
         * fixed once the object exists.
         */
        public Level(int excellent, int medium, int inferior) {
            this.excellent = excellent;
            this.medium = medium;
            this.inferior = inferior;
        }

        public int getExcellent() {
            return excellent;
        }

        public int getMedium() {
            return medium;
        }

        public int getInferior() {
            return inferior;
        }
    }
}
