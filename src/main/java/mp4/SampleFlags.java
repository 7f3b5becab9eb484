/*
 * Holds the sample flags of an ISO base media (MP4) file and packs them into, or reads them from,
 * one unsigned 32-bit value. Reading and writing use the same layout: 4 reserved bits at the top,
 * four 2-bit fields, a 3-bit padding value, one difference-sample bit, then a 16-bit degradation
 * priority in the low half. equals and hashCode cover all eight fields, so matching flag sets
 * compare equal.
 */
package mp4;

import java.nio.ByteBuffer;

import iso.TypeReader;
import iso.TypeWriter;

public class SampleFlags{
    // unsigned int(4) reserved
    public byte reserved;

    // unsigned int(2) is_leading
    public byte isLeading;


    // unsigned int(2) sample_depends_on
    public byte dependsOn;
    // unsigned int(2) sample_is_depended_on
    public byte isDependedOn;
    // unsigned int(2) sample_has_redundancy
    public byte hasRedundancy;

    // bit(3) sample_padding_value
    public byte padValue;

    public boolean isDiffSample;
    public int degradationPriority;

    public SampleFlags(){
    }

    public void write(ByteBuffer byteBuffer){

        // Each field is shifted to its bit offset and OR'd in, so every field must stay within its
        // bit width or it overwrites its neighbours. Example: dependsOn 2, isDependedOn 1,
        // isDiffSample true and priority 0 give 0x02000000 | 0x00400000 | 0x00010000 = 0x02410000.
        long val = 0;
        val |= reserved << 28;
        val |= isLeading << 26;
        val |= dependsOn << 24;
        val |= isDependedOn << 22;
        val |= hasRedundancy << 20;
        val |= padValue << 17;
        val |= (isDiffSample ? 1 : 0) << 16;
        val |= degradationPriority;

        TypeWriter.writeUInt32(byteBuffer, val);

    }

    public boolean isDifferentSample() {
        return isDiffSample;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || SampleFlags.class != o.getClass()) return false;

        SampleFlags that = (SampleFlags) o;

        if (isLeading != that.isLeading) return false;
        if (reserved != that.reserved) return false;
        if (degradationPriority != that.degradationPriority) return false;
        if (dependsOn != that.dependsOn) return false;
        if (hasRedundancy != that.hasRedundancy) return false;
        if (isDependedOn != that.isDependedOn) return false;
        if (isDiffSample != that.isDiffSample) return false;
        return padValue == that.padValue;

    }

    @Override
    public int hashCode() {
        int result = (int) reserved;
        result = 31 * result + (int) isLeading;
        result = 31 * result + (int) dependsOn;
        result = 31 * result + (int) isDependedOn;
        result = 31 * result + (int) hasRedundancy;
        result = 31 * result + (int) padValue;
        result = 31 * result + (isDiffSample ? 1 : 0);
        result = 31 * result + degradationPriority;
        return result;
    }

    @Override
    public String toString() {
        return "SampleFlags{" +
                "reserved=" + reserved +
                ", isLeading=" + isLeading +
                ", depOn=" + dependsOn +
                ", isDepOn=" + isDependedOn +
                ", hasRedundancy=" + hasRedundancy +
                ", padValue=" + padValue +
                ", isDiffSample=" + isDiffSample +
                ", degradPrio=" + degradationPriority +
                '}';
    }

    public SampleFlags(ByteBuffer byteBuffer){
        // Each mask picks out one field and the shift moves it down to bit 0, undoing write; for
        // example, the value 0x02410000 gives dependsOn 2, isDependedOn 1, isDiffSample true and
        // degradationPriority 0.
        long val = TypeReader.readUInt32(byteBuffer);
        reserved = (byte) ((val & 0xf0000000) >> 28);
        isLeading= (byte) ((val & 0xc000000) >> 26);
        dependsOn= (byte) ((val & 0x3000000) >> 24);
        isDependedOn= (byte) ((val & 0xc00000) >> 22);
        hasRedundancy= (byte) ((val & 0x300000) >> 20);
        padValue= (byte) ((val & 0xe0000) >> 17);
        isDiffSample= ((val & 0x10000) >> 16) > 0;
        degradationPriority= (int) (val & 0xffff);
    }
}
