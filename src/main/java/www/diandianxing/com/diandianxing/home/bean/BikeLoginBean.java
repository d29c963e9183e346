/*
 * Holds a response whose single cui field nests a CuiBean of seven String values, each reached by
 * a plain getter and setter pair with no checks or conversion.
 */
package www.diandianxing.com.diandianxing.home.bean;

public class BikeLoginBean {

    /**
     * Stays null until setCui is called, so callers of getCui must handle a null result.
     */
    private CuiBean cui;

    public CuiBean getCui() {
        return cui;
    }

    public void setCui(CuiBean cui) {
        this.cui = cui;
    }

    /**
     * A static nested class, so instances exist without an enclosing BikeLoginBean; its private
     * fields start null and change only through the setters.
     */
    public static class CuiBean {

        private String aud;
        private String gnn;
        private String dk;
        private String bun;
        private String khi;
        private String cum;

        public String getPmn() {
            return pmn;
        }

        public void setPmn(String pmn) {
            this.pmn = pmn;
        }

        private String pmn;


        public String getAud() {
            return aud;
        }

        public void setAud(String aud) {
            this.aud = aud;
        }

        public String getGnn() {
            return gnn;
        }

        public void setGnn(String gnn) {
            this.gnn = gnn;
        }

        public String getDk() {
            return dk;
        }

        public void setDk(String dk) {
            this.dk = dk;
        }

        public String getBun() {
            return bun;
        }

        public void setBun(String bun) {
            this.bun = bun;
        }

        public String getCum() {
            return cum;
        }

        public void setCum(String cum) {
            this.cum = cum;
        }

        public String getKhi() {
            return khi;
        }

        public void setKhi(String khi) {
            this.khi = khi;
        }
    }
}
