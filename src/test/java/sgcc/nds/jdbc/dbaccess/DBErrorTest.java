/*
 * Checks that DBError returns bundle text for mapped code 6008 and an empty string for unmapped
 * 6027.
 */
package sgcc.nds.jdbc.dbaccess;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DBErrorTest {

	@Test
	public void mappedCodesGiveTheBundleTextAndUnmappedOnesNothing() {
		assertEquals(Const.res.getString("error.readOnlyConnection"), DBError.getErrorInfoByErrorCode(6008));
		assertEquals("", DBError.getErrorInfoByErrorCode(6027));
	}
}
