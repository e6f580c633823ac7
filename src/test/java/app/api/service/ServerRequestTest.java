/*
 * Calls LoginApi, UserDetailsApi and TourTripApi directly and checks what they hand their
 * callbacks. Answer records the result and pumps the main looper until a callback has fired. Each
 * test starts from a reset server store and an empty token. The first test needs its calls in
 * order: login, then the token is stored, then the signed-in requests are made.
 */
package app.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.config.ApiConfig;
import app.api.service.callback.ApiCallback;
import app.api.service.listener.UserDetailsListener;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultLoginEntity;
import app.api.service.result.entity.ResultUserEntity;
import app.api.service.result.entity.TripEntity;

import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.utils.AppConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The request classes against the stand-in server: answers are parsed, error envelopes and
 * unreachable servers reach the callbacks.
 */
@RunWith(AppTestRunner.class)
public class ServerRequestTest {

	@Before
	public void resetStore() throws IOException {
		// Resetting the store keeps data changed by earlier tests from leaking in. The empty token
		// makes every test start signed out, which the no-token test relies on.
		StandInServer.shared().reset();
		AppConfig.token = "";
	}

	@Test
	public void signedInUserGetsDetailsAndTodaysTrips() {
		Answer<ResultLoginEntity> login = new Answer<>();
		new LoginApi().login("13800000001", "123456", 1, login);
		// If login fails, value stays null and this line throws NullPointerException instead of
		// failing an assertion.
		AppConfig.token = login.await().value.token;

		Answer<ResultUserEntity> details = new Answer<>();
		new UserDetailsApi().requestUserDetails(login.value.userId, details.asUserDetailsListener());
		ResultUserEntity user = details.await().value;
		assertEquals("周末玩家", user.userNick);
		assertEquals("5", user.joinVoucher);
		assertEquals(5, user.payOrderHeadList.size());
		assertEquals("0", user.isPlus);

		Answer<TripEntity> trips = new Answer<>();
		// The date is today in the default time zone as yyyyMMdd, for example 20240105. The
		// assertions expect exactly one trip on that day.
		new TourTripApi().requestTrips(AppConfig.token, new SimpleDateFormat("yyyyMMdd").format(new Date()), trips);
		List<TripEntity> today = trips.await().list;
		assertEquals(1, today.size());
		assertEquals("香山周末徒步", today.get(0).info_title);
		assertEquals("O900001", today.get(0).orderHeadId);
	}

	@Test
	public void signedInCallWithoutTokenGetsServerError() {
		Answer<ResultUserEntity> details = new Answer<>();
		new UserDetailsApi().requestUserDetails("10001", details.asUserDetailsListener());
		// await returns here through onDataError. value is never set, and the server's message
		// arrives in error.errorContext.
		details.await();
		assertNull(details.value);
		assertEquals("请先登录", details.error.errorContext);
	}

	@Test
	public void serverThatDoesNotAnswerIsANetworkError() throws IOException {
		int port;
		// Port 0 lets the system pick a free port. Closing the socket before the request leaves
		// nothing listening there, so the login ends in onNetError.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		ApiConfig.apiUrl = "http://127.0.0.1:" + port + "/api";
		Answer<ResultLoginEntity> login = new Answer<>();
		new LoginApi().login("demo@hdb.test", "123456", 0, login);
		assertTrue(login.await().netError != null);
		assertNull(login.value);
	}

	/**
	 * Records what a request hands its callback; await runs the main looper until it has.
	 */
	static class Answer<T> extends ApiCallback<T> {
		T value;
		List<T> list;
		ResultErrorEntity error;
		String netError;
		private boolean done;

		@Override
		public void onComplete(T t) {
			value = t;
			done = true;
		}

		@Override
		public void onComplete(List<T> list) {
			this.list = list;
			done = true;
		}

		@Override
		public void onDataError(ResultErrorEntity errorEntity) {
			error = errorEntity;
			done = true;
		}

		@Override
		public void onNetError(String msg) {
			netError = msg;
			done = true;
		}

		/**
		 * The unchecked cast is sound only when T is ResultUserEntity, as in every use here.
		 */
		@SuppressWarnings("unchecked")
		UserDetailsListener asUserDetailsListener() {
			return new UserDetailsListener() {
				@Override
				public void onBeginConnect() {
				}

				@Override
				public void onComplete(ResultUserEntity user) {
					Answer.this.onComplete((T) user);
				}

				@Override
				public void onDataError(ResultErrorEntity errorEntity) {
					Answer.this.onDataError(errorEntity);
				}

				@Override
				public void onNetError(String msg) {
					Answer.this.onNetError(msg);
				}
			};
		}

		Answer<T> await() {
			// The deadline is ten seconds. Each round runs every task due on the main looper,
			// where the callbacks are posted, then sleeps 10 ms to let background threads
			// progress. If time runs out, the assertion fails with "no answer in time". An
			// interrupt becomes an AssertionError.
			long end = System.currentTimeMillis() + 10000;
			while (!done && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
			assertTrue("no answer in time", done);
			return this;
		}
	}
}
