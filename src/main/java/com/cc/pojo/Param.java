/*
 * Pairs a declared parameter type with a value and binds lists of such pairs onto a
 * PreparedStatement. The declared type, not the value's runtime class, picks the JDBC setter, and
 * null values become typed SQL NULLs. Array types are created through the statement's own
 * connection. A model value is bound by its id.
 */
package com.cc.pojo;

import com.cc.annotation.Parameters;
import com.cc.db.util.DateUtil;
import com.cc.model.IModelWithId;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class Param
{
	public final Parameters.ParamTypes paramType;

	public final Object paramValue;

	public Param(Parameters.ParamTypes paramType, Object paramValue)
	{
		this.paramType = paramType;
		this.paramValue = paramValue;
	}

	/**
	 * A null list binds nothing, and so does an empty one. A value whose class does not match its
	 * declared type fails with ClassCastException at the cast.
	 */
	public static void setParameters(PreparedStatement prStmt, List<Param> queryParams) throws SQLException
	{
		if(queryParams != null)
		{
			// JDBC placeholder indices start at 1, so i runs from 1 to size and reads element i-1;
			// for example, the third param binds placeholder 3.
			for (int i = 1; i <= queryParams.size(); i++)
			{
				Param param = queryParams.get(i - 1);

				System.out.println(param.paramType + ", "+ param.paramType.className + ", "+ param.paramType.subClassName);
				// Any enum constant without a case here leaves its placeholder unbound.
				switch (param.paramType)
				{
				case Integer:
				{
					if (param.paramValue == null)
					{
						prStmt.setNull(i, java.sql.Types.NUMERIC);
					}
					else
					{
						prStmt.setInt(i, (Integer) param.paramValue);
					}
					break;
				}
				case Long:
				{
					if (param.paramValue == null)
					{
						prStmt.setNull(i, java.sql.Types.NUMERIC);
					}
					else
					{
						prStmt.setLong(i, (Long) param.paramValue);
					}
					break;
				}
				case BigDecimal:
				{
					if (param.paramValue == null)
					{
						prStmt.setNull(i, java.sql.Types.NUMERIC);
					}
					else
					{
						prStmt.setBigDecimal(i, (BigDecimal) param.paramValue);
					}

					break;
				}
				case String:
				{
					if (param.paramValue == null)
					{
						prStmt.setNull(i, java.sql.Types.VARCHAR);
					}
					else
					{
						prStmt.setString(i, (String) param.paramValue);
					}
					break;
				}
				case Date:
				{
					if (param.paramValue == null)
					{
						prStmt.setNull(i, java.sql.Types.DATE);
					}
					else
					{
						prStmt.setDate(i, DateUtil.toSQLDate((Date) param.paramValue));
					}
					break;
				}
				case Boolean:
				{
					if (param.paramValue == null)
					{
						prStmt.setNull(i, java.sql.Types.BOOLEAN);
					}
					else
					{
						prStmt.setBoolean(i, (Boolean) param.paramValue);
					}

					break;
				}
				case IntegerArray:
				{
					if (param.paramValue == null)
					{
						prStmt.setNull(i, java.sql.Types.ARRAY);
					}
					else
					{
						// The list elements are copied into a SQL array with element type numeric,
						// the same type the LongArray case uses.
						Array array = prStmt.getConnection().createArrayOf("numeric", ((List<?>) param.paramValue).toArray());
						prStmt.setArray(i, array);
					}
					break;
				}
				case LongArray:
				{
					if (param.paramValue == null)
					{
						prStmt.setNull(i, java.sql.Types.ARRAY);
					}
					else
					{
						Array array = prStmt.getConnection().createArrayOf("numeric", ((List<?>) param.paramValue).toArray());
						prStmt.setArray(i, array);
					}
					break;
				}

				case StringArray:
				{
					if (param.paramValue == null)
					{
						prStmt.setNull(i, java.sql.Types.ARRAY);
					}
					else
					{
						Array array = prStmt.getConnection().createArrayOf("varchar", ((List<?>) param.paramValue).toArray());
						prStmt.setArray(i, array);
					}
					break;
				}

				case ModelWithId:
				{
					// A model with no id yet is bound as NULL, just like a null model.
					if (param.paramValue == null || ((IModelWithId) param.paramValue).getId() == null)
					{
						prStmt.setNull(i, java.sql.Types.NUMERIC);
					}
					else
					{
						prStmt.setLong(i, ((IModelWithId) param.paramValue).getId());
					}
					break;
				}

				}
			}
		}
	}
}
