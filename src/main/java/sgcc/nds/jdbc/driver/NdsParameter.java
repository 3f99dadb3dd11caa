/*
 * Describes one statement parameter by pairing the field metadata inherited from NdsField with an
 * NdsParamValue that holds its bound data. Nearly every method forwards straight to that value
 * object, so the bound flags, in and out bytes, stream length and registered type and scale all
 * live there, and binding through either object changes the same state. toString is the one place
 * that reads the value's package-level fields directly, decoding the input bytes for diagnostics
 * according to the value's setType. Clones get their own value object, so a copied parameter's
 * flags and bound value can be reset without touching the original.
 */
package sgcc.nds.jdbc.driver;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Types;

import sgcc.nds.util.common.Convertion;

/**
 * Parameter include value and metadata. <br>
 * However only value of NdsParameter was manipulated. <br>
 * NdsParameter contains NdsParamValue.
 */
public class NdsParameter extends NdsField implements Cloneable {

	// contain value
	NdsParamValue value;

	/**
	 * Stays -1 until setRefCurNo stores another number; nothing else in this class reads or
	 * changes it.
	 */
	private int refCurNo = -1;

	public NdsParameter() {
		// Each parameter starts with an unbound value: both bound flags false, no bytes, and no
		// registered type or scale.
		value = new NdsParamValue();
	}

	final public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		((NdsParameter) o).value = (NdsParamValue) value.clone();
		return o;
	}

	final public int getRefCurNo() {
		return refCurNo;
	}

	final public void setRefCurNo(int rcn) {
		this.refCurNo = rcn;
	}

	final public boolean getInDataBound() {
		return value.getInDataBound();
	}

	final public void setInDataBound(boolean inDataBound) {
		value.setInDataBound(inDataBound);
	}

	final public boolean getOutDataBound() {
		return value.getOutDataBound();
	}

	final public void setOutDataBound(boolean outDataBound) {
		value.setOutDataBound(outDataBound);
	}

	/**
	 * Fails with an SQLException through DBError when no input value is bound, rather than
	 * reporting false.
	 */
	final public boolean getIsInDataNull() throws SQLException {
		return value.getIsInDataNull();
	}

	final public void setInNull() {
		value.setInNull();
	}

	final public boolean getIsOutDataNull() throws SQLException {
		return value.getIsOutDataNull();
	}

	final public void setOutNull() {
		value.setOutNull();
	}

	// -- input value
	final public byte[] getInValue() throws SQLException {
		// Like the null check, fails with an SQLException when nothing is bound; a value bound as
		// SQL NULL yields an empty array.
		return value.getInValue();
	}

	final public void setInValue(byte[] inValue) {
		// A null array binds SQL NULL instead of storing null; any other array drops a pending
		// stream and sets the length that getBytes and readBytes clip to.
		value.setInValue(inValue);
	}

	// -- output value
	final public byte[] getOutValue() throws SQLException {
		return value.getOutValue();
	}

	final public void setOutValue(byte[] outValue) {
		value.setOutValue(outValue);
	}

	// clear binded parameter that has not been executed.
	final public void clearInParam() {
		value.clearInParam();
	}

	final public void clearOutParam() {
		value.clearOutParam();
	}

	// -- set register type
	final public void setRegisterParamType(int type) {
		value.setRegisterParamType(type);
	}

	final public int getRegisterParamType() {
		return value.getRegisterParamType();
	}

	final public boolean hasRegisterType() {
		return value.hasRegisterType();
	}

	// -- set register scale
	final public void setRegisterParamScale(int scale) {
		value.setRegisterParamScale(scale);
	}

	final public int getRegisterParamScale() {
		return value.getRegisterParamScale();
	}

	final public boolean hasRegisterScale() {
		return value.hasRegisterScale();
	}

	final public int getStreamLen() {
		// Returns the byte count of the last bound array, or the length declared with the last
		// stream or reader.
		return value.getStreamLen();
	}

	final public void setBlob(Blob x) throws SQLException {
		value.setBlob(x);
	}

	final public void setClob(Clob x) throws SQLException {
		// No server encoding is passed, so the CLOB's text is encoded with the platform default
		// charset.
		value.setClob(x, null);
	}

	/**
	 * Copies up to len bytes of the bound input value, starting at off, into val.
	 */
	final public int getBytes(byte[] val, int val_off, int off, int len) throws SQLException {
		// Reads only the stored array and clips to the stream length: with a length of 10, off 8
		// and len 5 copy 2 bytes, and off 10 or more copies nothing.
		return value.getBytes(val, val_off, off, len);
	}

	final public int readBytes(byte[] val, int val_off, int off, int len) throws SQLException {
		// Unlike getBytes, reads from a bound input stream when there is one and falls back to the
		// stored array otherwise; the same clipping to the stream length applies.
		return value.readBytes(val, val_off, off, len);
	}

	// diagnosis support
	public String toString() {
		StringBuffer sb = new StringBuffer();
		try {
			// The case is chosen by the value's setType, not by the registered type; only the bit,
			// tinyint, smallint, integer, boolean, bigint, double, varchar and char cases decode
			// the input bytes, the rest print just the type name.
			switch (value.setType) {
			case Types.NULL:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : null");
				return sb.toString();
			case Types.BIT:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : bit, value : ");
				sb.append(String.valueOf(Convertion.getByte(this.value.inValue, 0)));
				return sb.toString();
			case Types.TINYINT:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : tinyint : ");
				sb.append(String.valueOf(Convertion.getByte(this.value.inValue, 0)));
				return sb.toString();
			case Types.SMALLINT:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : small int, value : ");
				sb.append(String.valueOf(Convertion.twoByteToShort(this.value.inValue)));
				return sb.toString();
			case Types.INTEGER:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : int, value : ");
				sb.append(String.valueOf(Convertion.fourByteToInt(this.value.inValue)));
				return sb.toString();
			case Types.BOOLEAN:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : boolean, value : ");
				sb.append(String.valueOf(Convertion.getByte(this.value.inValue, 0)));
				return sb.toString();
			case Types.BIGINT:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : long, value : ");
				sb.append(String.valueOf(Convertion.getLong(this.value.inValue, 0)));
				return sb.toString();
			case Types.REAL:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : real");
				return sb.toString();
			case Types.DOUBLE:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : double, value : ");
				// The eight input bytes are read as a long and reinterpreted as IEEE 754 double
				// bits.
				sb.append(String.valueOf(Double.longBitsToDouble(Convertion.eightByteToLong(this.value.inValue))));
				return sb.toString();
			case Types.DECIMAL:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : decimal");
				return sb.toString();
			case Types.NUMERIC:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : numric");
				return sb.toString();
			case Types.VARCHAR:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : varchar, value : ");
				sb.append(Convertion.getString(this.value.inValue, 0, this.value.inValue.length));
				return sb.toString();
			case Types.CHAR:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : char, value : ");
				sb.append(Convertion.getString(this.value.inValue, 0, this.value.inValue.length));
				return sb.toString();
			case Types.LONGVARCHAR:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : longvarchar");
				return sb.toString();
			case Types.BINARY:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : binary");
				return sb.toString();
			case Types.VARBINARY:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : varbinary");
				return sb.toString();
			case Types.LONGVARBINARY:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : longvarbinary");
				return sb.toString();
			case Types.DATE:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : date");
				return sb.toString();
			case Types.TIMESTAMP:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : timestamp");
				return sb.toString();
			case Types.TIME:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : time");
				return sb.toString();
			case Types.BLOB:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : blob");
				return sb.toString();
			case Types.CLOB:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : clob");
				return sb.toString();
			case Types.REF:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : ref");
				return sb.toString();
			case Types.ARRAY:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : array");
				return sb.toString();
			default:
				sb.append("io type : ");
				sb.append(getInOutType(super.getInOutType()));
				sb.append(", type : unknown");
				return sb.toString();
			}
		} catch (Throwable e) {
			// Any Throwable while decoding, for example from a null inValue because nothing was
			// bound, makes the method return that Throwable's message in place of a description.
			return e.getMessage();
		}

	}

	/**
	 * Maps the inherited in/out code to text; only 0, 1, 2 and 4 are known, so a combined value
	 * such as 3 gives invalid io type.
	 */
	private String getInOutType(int value) {
		switch (value) {
		case 0:
			return "unknown";
		case 1:
			return "in";
		case 2:
			return "in and out";
		case 4:
			return "out";
		default:
			return "invalid io type";
		}

	}

}
