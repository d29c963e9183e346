/*
 * Carries five independent int counters, sysMsgCount, cmtCount, dzCount, atCount and fsCount, each
 * read and written through its own getter and setter with no checks, so any int, including a
 * negative one, is kept as given.
 */
package www.diandianxing.com.diandianxing.paike.bean;

public class MsgNumBean {

    /**
     * All counters start at 0 until a setter runs, so a value never set reads the same as a real
     * zero count.
     */
    private int sysMsgCount;
    private int cmtCount;
    private int dzCount;
    private int atCount;
    private int fsCount;

    public int getSysMsgCount() {
        return sysMsgCount;
    }

    public void setSysMsgCount(int sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }

    public int getCmtCount() {
        return cmtCount;
    }

    public void setCmtCount(int cmtCount) {
        this.cmtCount = cmtCount;
    }

    public int getDzCount() {
        return dzCount;
    }

    public void setDzCount(int dzCount) {
        this.dzCount = dzCount;
    }

    public int getAtCount() {
        return atCount;
    }

    public void setAtCount(int atCount) {
        this.atCount = atCount;
    }

    public int getFsCount() {
        return fsCount;
    }

    public void setFsCount(int fsCount) {
        this.fsCount = fsCount;
    }
}
