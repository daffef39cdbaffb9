/*
 * Mutable holder for one byte array; the no-argument constructor leaves it null and getData
 * returns the stored array itself.
 */
package bytes;

public class ByteData {
    private byte[] data;
    public ByteData() {

    }

    public ByteData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
